/*
 * Runs the search screen. onCreate reads the search config from the view model's repository to
 * choose store tabs, adapter options and highlighting, registers the LiveData observers, and links
 * the typed-query stream to the suggestions API, whose results SuggestionsCallback hands back to
 * the repository. It then shows recent searches for the selected store and may run a search taken
 * from the launching intent. Picking a suggestion goes through routeSuggestion, which records
 * history and analytics, starts the matching screen, then clears the field or closes. The selected
 * store is held in both repositories and mirrored on two tab rows kept at the same index.
 */
package com.fsn.nds.app.modules.search.view.v2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.SearchAnalyticsData;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.events.Event;
import com.fsn.nds.app.modules.home.dynamichomepage.listeners.SearchSuggestionListener;
import com.fsn.nds.app.modules.imageSearch.CoachMarkPopup;
import com.fsn.nds.app.modules.imageSearch.educationModal.EducationViewModel;
import com.fsn.nds.app.modules.imageSearch.view.ImageSearchActivity;
import com.fsn.nds.app.modules.plp.PlpRequestParams;
import com.fsn.nds.app.modules.search.SearchHistoryManager;
import com.fsn.nds.app.modules.search.model.SearchComponent;
import com.fsn.nds.app.modules.search.repository.SearchSuggestionsFunction;
import com.fsn.nds.app.modules.search.repository.SearchSuggestionsRepository;
import com.fsn.nds.app.modules.search.view.adapters.SearchComponentAdapter;
import com.fsn.nds.app.modules.search.view.adapters.SearchSuggestionAdapter;
import com.fsn.nds.app.modules.search.viewmodel.SearchViewModel;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.RemoteConfig.SearchConfig;
import com.fsn.nds.app.objects.SearchSuggestion;
import com.fsn.nds.app.objects.Store;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.app.widgets.widget.SearchViewV2;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: suggestions while typing, recent searches per store, and a manual search that
 * opens the results listing. Views are bound by SearchActivity_ViewBinding.
 */
public class SearchActivity extends SearchActivityBase implements SearchSuggestionListener,
        SearchSuggestionAdapter.SuggestionClickListener {

    /**
     * True until the first search screen of the process has been created.
     */
    public static boolean isFirstSearchLoad = true;

    public RecyclerView rComponentList;
    public TextView txtTitle;
    public TextView txtSubTitle;
    public View layoutEmptySuggestions;
    public RecyclerView rStoreList;
    public View divider;
    public TabLayout storeTabLayout;
    /**
     * A second row with one untitled tab per store; selectTabs and scrollStoreIndicator keep its
     * selection and scroll in line with storeTabLayout.
     */
    public TabLayout storeTabLayoutIndicator;
    public SearchViewV2 searchView;
    public View newSearchUi;
    public View groupStoreTab;
    public FragmentContainerView fcvDnContainer;
    public CardView searchCardView;
    public View parentLayout;
    public View loader;
    public View searchAnimationContainer;

    public SearchViewModel viewModel;
    public EducationViewModel educationViewModel;
    public SearchComponentAdapter componentAdapter;
    public SearchSuggestionAdapter suggestionAdapter;
    /**
     * Starts empty, so when store search is off, indexOf in selectStore gives -1 and selectTabs
     * does nothing.
     */
    public ArrayList<Store> stores = new ArrayList<>();
    public boolean isStoreBasedSearch;
    public String emptySearchMessage;
    public String pageName = "search";
    /**
     * The term the shown suggestions were loaded for, and those suggestions, for tracking.
     */
    public String searchSource;
    public List impressions;
    public SearchAnalyticsData searchTrackingData;
    /**
     * Dismisses the image search coach mark; posted by SearchActivityObserver.
     */
    public Runnable ordersFragment;
    public Unbinder unbinder;
    /**
     * Created in onCreate and cleared in onDestroy, so the query stream and suggestion calls live
     * only as long as the screen.
     */
    public CompositeDisposable disposables;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_v2);
        // Binding must follow setContentView, because the views come from that layout; every step
        // below dereferences bound views.
        unbinder = ButterKnife.bind(this);
        disposables = new CompositeDisposable();

        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        educationViewModel = new ViewModelProvider(this).get(EducationViewModel.class);

        // The config may be null; each read below guards it and falls back to false or null.
        // Store-based search needs the flag plus a non-empty store list, so the flag on with an
        // empty list still hides the tabs.
        SearchConfig config = viewModel.searchRepository.getSearchConfig();
        isStoreBasedSearch = config != null && config.isStoreBasedSearchEnabled()
                && config.getStores() != null && !config.getStores().isEmpty();
        emptySearchMessage = config != null ? config.getEmptySearchResultMessage() : null;

        componentAdapter = new SearchComponentAdapter(this);
        // Given an empty list before any observer can deliver data.
        componentAdapter.items = new ArrayList();
        boolean highlight = config != null && config.enableHighlights();
        suggestionAdapter = new SearchSuggestionAdapter(this, highlight, config != null && config.highlightMatchings(),
                config != null && config.enableSuggestionsCount());
        suggestionAdapter.listener = this;

        rComponentList.setLayoutManager(new LinearLayoutManager(this));
        rComponentList.setAdapter(componentAdapter);
        rComponentList.addOnScrollListener(new DividerScrollListener(this));

        SearchSuggestionsRepository suggestionsRepository = viewModel.suggestionsRepository;
        // Registered before showHistory below publishes to historySuggestions, so the first
        // recent-searches component reaches the observer once the activity starts.
        suggestionsRepository.historySuggestions.observe(this, new SearchActivityObserver(this, 1));
        viewModel.resultLiveData.observe(this, new SearchActivityObserver(this, 2));
        suggestionsRepository.suggestions.observe(this, new SearchActivityObserver(this, 3));
        viewModel.searchRepository.suggestions.observe(this, new SearchActivityObserver(this, 4));
        viewModel.searchRepository.searchResults.observe(this, new SearchActivityObserver(this, 5));
        viewModel.searchRepository.searchDnEvents.observe(this, new SearchActivityObserver(this, 7));
        suggestionsRepository.errors.observe(this, new SearchEventListener(this, 1));

        // Suggestions are requested for every typed term, in the selected store; the result lists
        // go through the repository's relay to its suggestions LiveData.
        disposables.add(searchView.subscribeToQuery(new SearchTextObserver(this)));
        // Added to disposables so onDestroy stops both the typed-term subscription and the
        // suggestion requests.
        disposables.add(suggestionsRepository.api.getSearchSuggestions(
                searchView.getPublishRelay().map(new SearchSuggestionsFunction(suggestionsRepository, 1)),
                new SuggestionsCallback(suggestionsRepository)));
        searchView.setOnEditorActionListener(
                new com.cashfree.pg.ui.hidden.checkout.subview.payment.EditorActionListener(this, 8));

        if (isStoreBasedSearch) {
            // config is non-null here because isStoreBasedSearch checked it. One tab is added to
            // each row per store, in list order, so a tab index equals the store's index in
            // stores.
            stores = config.getStores();
            for (Store store : stores) {
                storeTabLayout.addTab(storeTabLayout.newTab().setText(store.getTitle()));
                storeTabLayoutIndicator.addTab(storeTabLayoutIndicator.newTab());
            }
            groupStoreTab.setVisibility(View.VISIBLE);
            // The repository picks the saved store (or the default one); the tabs follow it.
            viewModel.searchRepository.restoreStore(stores);
            Store selected = viewModel.searchRepository.selectedStore;
            // The suggestions repository gets the same store, so typed suggestions are requested
            // for the store the tabs show.
            suggestionsRepository.selectedStore = selected;
            if (selected != null) {
                // indexOf gives -1 when the restored store is not in the list, and selectTabs
                // ignores a negative index.
                selectTabs(stores.indexOf(selected));
            }
            showHistory(selectedStoreMapping());
            // The listener is attached after the initial selectTabs, so that programmatic
            // selection does not reach it.
            storeTabLayout.addOnTabSelectedListener(new StoreTabSelectedListener(this));
        } else {
            groupStoreTab.setVisibility(View.GONE);
            // Without stores, history uses the fixed default mapping, the same one
            // selectedStoreMapping falls back to.
            showHistory("nykaa");
        }

        Intent intent = getIntent();
        String term = intent.getStringExtra("search-activity-search-term");
        // A missing or empty term leaves the field alone; a term only fills the field unless the
        // boolean extra is also true, which runs the search at once.
        if (!TextUtils.isEmpty(term)) {
            searchView.setSearchFieldText(term);
            if (intent.getBooleanExtra("open-search_term", false)) {
                performManualSearch(term);
            }
        }
        // Cleared after the first onCreate, so every later search screen in the process sees
        // false.
        isFirstSearchLoad = false;
    }

    /**
     * True once the bindings are cleared, so late callbacks do nothing.
     */
    public final boolean isSearchBarEmpty() {
        // Also true when searchView is null, as after onDestroy unbinds the views.
        return searchView == null || searchView.isEmpty();
    }

    public final void onSearchAnimationContainerClicked() {
        // Hides the overlay, then focuses the field before asking for the keyboard so the input
        // goes to it.
        searchAnimationContainer.setVisibility(View.GONE);
        searchView.searchField.requestFocus();
        com.fsn.nds.AppUtils.showSoftInput(searchView.searchField);
    }

    public void onCancelClicked() {
        onBackPressed();
    }

    /**
     * With a persistent keyboard the screen stays and the field is cleared; otherwise it closes.
     */
    public final void clearOrFinish() {
        // A null config counts as not persistent, so the screen closes.
        SearchConfig config = viewModel.searchRepository.getSearchConfig();
        if (config != null && config.isKeyboardPersistentEnabled()) {
            searchView.setSearchFieldText("");
        } else {
            finish();
        }
    }

    public final SearchAnalyticsData buildAnalyticsData() {
        SearchAnalyticsData data = new SearchAnalyticsData();
        // The cast requires getPreviousPageMeta to return a PageState; any other object throws
        // ClassCastException.
        data.searchLocation = (PageTrackingData.PageState) getPreviousPageMeta();
        // Both fields start as the field text; performManualSearch and routeSuggestion then
        // overwrite searchQuery with the actual query or suggestion word.
        data.typedKeyword = searchView.getSearchTerm();
        data.searchQuery = searchView.getSearchTerm();
        return data;
    }

    /**
     * Starts a search for the query; SearchActivityObserver opens the results when they arrive.
     */
    public final void performManualSearch(String query) {
        // A null or empty query adds no history, builds no tracking data and starts no search.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // The history entry is stored under the selected store's mapping, so it appears in that
        // store's recent searches.
        SearchSuggestion suggestion = new SearchSuggestion(query, selectedStoreMapping());
        viewModel.addToHistory(suggestion);
        searchTrackingData = buildAnalyticsData();
        searchTrackingData.searchMethod = SearchAnalyticsData.SearchMethod.ManualSearch;
        searchTrackingData.searchQuery = query;
        // The pincode is read from the static PlpRequestParams field at call time.
        viewModel.search(query, PlpRequestParams.pincode);
    }

    public final void handleSuggestionSelected(int position, SearchSuggestion suggestion, boolean fromHistory) {
        SearchAnalyticsData.SearchMethod method = fromHistory
                ? SearchAnalyticsData.SearchMethod.SearchedFromHistory
                : SearchAnalyticsData.SearchMethod.SearchedFromSuggestions;
        SearchAnalyticsData data = buildAnalyticsData();
        data.suggestionPosition = position;
        // The adapter's current suggestions are passed as the recent items for tracking.
        routeSuggestion(suggestion, method, suggestionAdapter.suggestions, data);
    }

    @Override
    public final void onSuggestionSelected(int position, SearchSuggestion searchSuggestion, boolean isClearButton) {
        // isClearButton is not used; whether the tap counts as history comes from the suggestion
        // itself.
        handleSuggestionSelected(position, searchSuggestion, searchSuggestion.isFromHistory());
    }

    @Override
    public final void onSuggestionClick(SearchComponent searchComponent, SearchSuggestion searchSuggestion, int selectedIndex) {
        SearchAnalyticsData data = buildAnalyticsData();
        data.suggestionPosition = selectedIndex;
        // Component taps are always tracked as from history; the component's items are copied into
        // a new list for tracking.
        routeSuggestion(searchSuggestion, SearchAnalyticsData.SearchMethod.SearchedFromHistory,
                new ArrayList(searchComponent.getItems()), data);
    }

    @Override
    public final void onSectionClick(SearchComponent searchComponent) {
        // A section's action clears its recent searches.
        SearchHistoryManager.clearHistory(this);
        // Republishes the current store's history so the list reflects the clear.
        showHistory(selectedStoreMapping());
    }

    /**
     * Saves the suggestion to history and opens its page; handled types then leave the screen
     * through clearOrFinish.
     */
    public final void routeSuggestion(SearchSuggestion suggestion, SearchAnalyticsData.SearchMethod method,
                                      ArrayList suggestions, SearchAnalyticsData data) {
        // History is saved before the type is checked, so even an unhandled type is recorded.
        viewModel.addToHistory(suggestion);
        data.searchMethod = method;
        data.searchQuery = suggestion.getSuggestionWord();
        data.suggestionType = suggestion.getType();
        data.recentItems = suggestions;
        Intent intent;
        // Brand and Category both open a listing by id with the suggestion's filter data;
        // LocalQuery opens the same manual results as Query but without filter data.
        switch (suggestion.getType()) {
            case Product:
                intent = ScreenRouter.createSearchResultProductDescriptionIntent(this, suggestion.getSku(), data, EventTracker.PageType.Search);
                break;
            case Brand:
            case Category:
                intent = ScreenRouter.createSearchResultsListingIntent(this, suggestion.getId(), data, suggestion.getFilterData(), EventTracker.PageType.Search);
                break;
            case Query:
                intent = ScreenRouter.createManualSearchResultsIntent(this, suggestion.getSuggestionWord(), data, suggestion.getFilterData(), EventTracker.PageType.Search);
                break;
            case LocalQuery:
                intent = ScreenRouter.createManualSearchResultsIntent(this, suggestion.getSuggestionWord(), data, null, EventTracker.PageType.Search);
                break;
            case NativeLandingPage:
                // An empty id gives a null intent, so nothing starts but clearOrFinish still runs;
                // an id of "x" opens the inventory URL followed by "?page_type=x".
                intent = TextUtils.isEmpty(suggestion.getId()) ? null
                        : ScreenRouter.createNdnLandingIntent(this, ApiConfig.getInventoryUrl() + "?page_type=" + suggestion.getId(), data, EventTracker.PageType.Search);
                break;
            default:
                Log.d("nds_search", "Invalid Type");
                // Returns before clearOrFinish, so an unhandled type leaves the screen and field
                // as they are.
                return;
        }
        if (intent != null) {
            startActivity(intent);
        }
        clearOrFinish();
    }

    /**
     * Makes the store the search target; a store picked elsewhere also moves the tabs to it.
     */
    public final void selectStore(Store store, boolean fromTab) {
        // Both repositories are updated so searches and suggestions target the same store.
        viewModel.searchRepository.selectStore(store);
        viewModel.suggestionsRepository.selectedStore = store;
        if (!fromTab) {
            // A tab tap has already selected the tab, so only other callers move the tabs; a store
            // missing from stores gives -1, which selectTabs ignores.
            selectTabs(stores.indexOf(store));
        }
        // Uses the store's mapping directly, with no fallback to the default as in
        // selectedStoreMapping.
        showHistory(store.getBackendMapping());
    }

    public final void selectTabs(int index) {
        // A negative index yields no tab, and getTabAt returns null for an index past the last
        // tab, so both cases change nothing.
        TabLayout.Tab tab = index >= 0 ? storeTabLayout.getTabAt(index) : null;
        if (tab != null) {
            storeTabLayout.selectTab(tab);
            // The indicator row has the same tab count as storeTabLayout because onCreate adds one
            // tab to each per store.
            storeTabLayoutIndicator.selectTab(storeTabLayoutIndicator.getTabAt(index));
        }
    }

    /**
     * Keeps the indicator row scrolled with the store tabs.
     */
    public final void scrollStoreIndicator(int scrollX, int scrollY) {
        storeTabLayoutIndicator.scrollTo(scrollX, scrollY);
    }

    public final void openImageSearch(boolean showEducationModal) {
        Intent intent = new Intent(this, ImageSearchActivity.class);
        intent.putExtra("key_show_education_modal", showEducationModal);
        // Marks Search as the previous page for the image search screen.
        intent.putExtras(NdsBaseActivity.addPreviousPage(EventTracker.PageType.Search));
        startActivity(intent);
    }

    public static void showImageSearchPopup(SearchActivity activity, CoachMarkPopup popup) {
        // Skipped when there is no popup or the activity is finishing; the popup is anchored below
        // the search card.
        if (popup != null && !activity.isFinishing()) {
            popup.showAsDropDown(activity.searchCardView);
        }
    }

    @Override
    public final Object getCurrentPage() {
        return EventTracker.PageType.Search;
    }

    @Override
    public void onDestroy() {
        if (ordersFragment != null && searchCardView != null) {
            // Runs before unbind, since unbinding clears the bound view fields and searchCardView
            // would no longer be reachable.
            searchCardView.removeCallbacks(ordersFragment);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroy();
    }

    public final String selectedStoreMapping() {
        Store store = viewModel.searchRepository.selectedStore;
        // Falls back to the fixed default mapping when no store is selected or its mapping is null
        // or empty.
        return store != null && !TextUtils.isEmpty(store.getBackendMapping()) ? store.getBackendMapping() : "nykaa";
    }

    /**
     * Publishes the recent searches of the store as one component.
     */
    public final void showHistory(String storeMapping) {
        final ArrayList history = SearchHistoryManager.getHistory(this, storeMapping);
        final String title = getString(R.string.recent_searches);
        // The anonymous component captures the history list and title read now; the action title
        // string is looked up on each call, and no action icon is given.
        viewModel.suggestionsRepository.historySuggestions.setValue(new SearchComponent() {
            @Override
            public int getComponentType() {
                return 1;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public int getActionIcon() {
                return 0;
            }

            @Override
            public String getActionTitle() {
                return getString(R.string.clear_all);
            }

            @Override
            public List getItems() {
                return history;
            }
        });
    }

    /**
     * Hands fetched suggestion lists to the repository relay and failures to its errors.
     */
    public static final class SuggestionsCallback extends ApiCallback {
        public final SearchSuggestionsRepository repository;

        public SuggestionsCallback(SearchSuggestionsRepository repository) {
            this.repository = repository;
        }

        @Override
        public void onSuccess(Object result) {
            // A null result is replaced with an empty list, so the relay always receives a list.
            repository.queryRelay.accept(result != null ? result : new ArrayList());
        }

        @Override
        public void onError(ApiError error) {
            // The error is wrapped in an Event before it is set on the repository's errors.
            repository.errors.setValue(new Event<>(error));
        }
    }
}
