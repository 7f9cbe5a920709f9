/*
 * Search screen where the bar's text drives two flows. The text subscription hands each term to
 * SearchTextObserver, which switches the list between the history adapter and the results adapter.
 * The publish relay's terms become SearchQuery requests whose responses go to a TaggedCallback.
 * The static show methods switch between the list and the empty-state layout. openSuggestion
 * records history, builds analytics data, routes by suggestion type and finishes the activity.
 * onDestroy releases the view bindings and subscriptions.
 */
package com.fsn.nds.app.modules.search.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cashfree.pg.ui.hidden.checkout.subview.payment.EditorActionListener;
import com.fsn.nds.R;
import com.fsn.nds.app.SearchTermInputFilter;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.SearchAnalyticsData;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.explore.TaggedCallback;
import com.fsn.nds.app.modules.home.adapters.ActionClickListener;
import com.fsn.nds.app.modules.search.SearchHistoryManager;
import com.fsn.nds.app.modules.search.view.adapters.SearchHistoryHeaderAdapter;
import com.fsn.nds.app.modules.search.view.adapters.SearchSuggestionAdapter;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.RemoteConfig.HomeConfig;
import com.fsn.nds.app.objects.SearchSuggestion;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.app.widgets.SearchBar;
import com.fsn.nds.infrastructure.RemoteConfigManager;
import com.fsn.nds.infrastructure.api.ApiConfig;
import com.fsn.nds.infrastructure.api.request.SearchQuery;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends NdsBaseActivity {
  /**
   * Assigned 0 in the static block; SearchSuggestionListener reads it in its history branch.
   */
  public static final int DEFAULT_FLAG;

  static {
    DEFAULT_FLAG = 0;
  }

  /**
   * Holds the suggestion responses and is shown while the search text is non-empty.
   */
  public SearchSuggestionAdapter resultsAdapter;
  /**
   * Holds saved search history and is shown while the search text is empty.
   */
  public SearchHistoryHeaderAdapter suggestionsAdapter;

  @BindView(R.id.custom_toolbar)
  Toolbar toolbar;
  @BindView(R.id.search_bar)
  SearchBar searchBar;
  @BindView(R.id.btn_cancel)
  View btnCancel;

  @BindView(R.id.r_suggestion_list)
  RecyclerView rSuggestionList;
  @BindView(R.id.layout_empty_suggestions)
  View layoutEmptySuggestions;
  @BindView(R.id.txt_title)
  TextView txtTitle;
  @BindView(R.id.txt_sub_title)
  TextView txtSubTitle;

  @BindView(R.id.txt_you_may_try)
  TextView txtYouMayTry;

  public Unbinder unbinder;
  /**
   * Holds the text subscription and the suggestions request; both are cleared in onDestroy.
   */
  public CompositeDisposable disposables;


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before ButterKnife.bind, because binding looks up required views in this content
    // and fails if they are absent.
    setContentView(R.layout.activity_search);

    unbinder = ButterKnife.bind(this);

    disposables = new CompositeDisposable();

    setSupportActionBar(toolbar);
    // getSupportActionBar returns this toolbar only after setSupportActionBar has run.
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    // The layout's own hint stays unless a cached HomeConfig exists with a non-empty static
    // placeholder; the config is looked up again for each use.
    if (RemoteConfigManager.getCachedConfig(HomeConfig.class, "homeConfig") != null
        && !TextUtils.isEmpty(((HomeConfig) RemoteConfigManager.getCachedConfig(HomeConfig.class, "homeConfig")).getStaticPlaceholder())) {
      searchBar.setSearchFieldHint(((HomeConfig) RemoteConfigManager.getCachedConfig(HomeConfig.class, "homeConfig")).getStaticPlaceholder());
    }
    searchBar.searchField.requestFocus();
    searchBar.setFilters(new InputFilter[]{new SearchTermInputFilter()});

    searchBar.setOnEditorActionListener(new EditorActionListener(this, 7));
    disposables.add(searchBar.subscribeToQuery(new SearchTextObserver(this)));

    // Each term emitted by the relay becomes a SearchQuery with a fixed source string.
    disposables.add(new RetrofitApiProvider(this)
        .getSearchSuggestions(searchBar.getPublishRelay()
            .map(term -> new SearchQuery(term, "nykaa")), new TaggedCallback(this, 9)));

    resultsAdapter = new SearchSuggestionAdapter(this, false, false, false);
    suggestionsAdapter = new SearchHistoryHeaderAdapter(this);
    // Mode 0 reports taps as suggestion searches and mode 1 reports them as history searches.
    resultsAdapter.listener = new SearchSuggestionListener(this, 0);
    suggestionsAdapter.listener = new SearchSuggestionListener(this, 1);
    suggestionsAdapter.clearClickListener = new ActionClickListener(this, 29);

    rSuggestionList.setLayoutManager(new LinearLayoutManager(this));
    // The bar is empty on creation, so the list starts on history, matching SearchTextObserver's
    // empty-text branch.
    rSuggestionList.setAdapter(suggestionsAdapter);
    SearchHistoryHeaderAdapter searchHistoryHeaderAdapter = suggestionsAdapter;
    searchHistoryHeaderAdapter.suggestions = SearchHistoryManager.getHistory(this, "nykaa");
    searchHistoryHeaderAdapter.cachedState = null;
    searchHistoryHeaderAdapter.notifyDataSetChanged();

  }

  /**
   * Also true after onDestroy, when unbinding has nulled searchBar, so the show methods below do
   * nothing then.
   */
  public final boolean isSearchBarEmpty() {
    return searchBar == null || searchBar.isEmpty();
  }

  /**
   * Does nothing when the field is empty, so a response for old text cannot replace the history
   * list shown for empty text.
   */
  public static void showSuggestions(final SearchActivity searchActivity, List<SearchSuggestion> searchSuggestions) {
    if (!searchActivity.isSearchBarEmpty()) {
      searchActivity.rSuggestionList.setVisibility(View.VISIBLE);
      searchActivity.layoutEmptySuggestions.setVisibility(View.GONE);
      SearchSuggestionAdapter adapter = searchActivity.resultsAdapter;
      // The caller must pass an ArrayList, because the cast fails on any other List type.
      adapter.suggestions = (ArrayList) searchSuggestions;
      adapter.cachedState = null;
      adapter.notifyDataSetChanged();
    }
  }

  public static void showNoResults(final SearchActivity searchActivity) {
    if (!searchActivity.isSearchBarEmpty()) {
      // The current term is formatted into the no-results title string.
      searchActivity.txtTitle.setText(searchActivity.getString(R.string.search_no_results_for, searchActivity.searchBar.getSearchTerm()));
      searchActivity.txtSubTitle.setVisibility(View.VISIBLE);
      searchActivity.layoutEmptySuggestions.setVisibility(View.VISIBLE);
      searchActivity.rSuggestionList.setVisibility(View.GONE);
    }
  }

  /**
   * Unlike the two methods above, this one does not check the bar. The title becomes the error
   * title, a blank line and then the message.
   */
  public static void showError(final SearchActivity searchActivity, final ApiError apiError) {
    searchActivity.txtTitle.setText(apiError.getTitle() + "\n\n" + apiError.getMessage());
    searchActivity.txtSubTitle.setVisibility(View.GONE);
    searchActivity.layoutEmptySuggestions.setVisibility(View.VISIBLE);
    searchActivity.rSuggestionList.setVisibility(View.GONE);
  }

  @OnClick(R.id.btn_cancel)
  public void onCancelClicked() {
    onBackPressed();
  }

  @Override
  public final Object getCurrentPage() {
    return EventTracker.PageType.Search;
  }


  @Override
  public final void onDestroy() {
    // The null checks cover an onDestroy that runs before onCreate reached these assignments.
    if (unbinder != null) {
      unbinder.unbind();
    }
    if (disposables != null) {
      disposables.clear();
    }
    super.onDestroy();
  }

  /**
   * typedKeyword and searchQuery both start as the typed term; openSuggestion then overwrites
   * searchQuery with the chosen word.
   */
  public final SearchAnalyticsData createPageEvent() {
    SearchAnalyticsData searchAnalyticsData = new SearchAnalyticsData();
    searchAnalyticsData.searchLocation = (PageTrackingData.PageState) getPreviousPageMeta();
    searchAnalyticsData.typedKeyword = searchBar.getSearchTerm();
    searchAnalyticsData.searchQuery = searchBar.getSearchTerm();
    return searchAnalyticsData;
  }

  public final void openSuggestion(int pos, SearchSuggestion searchSuggestion, SearchAnalyticsData.SearchMethod searchMethod, ArrayList<SearchSuggestion> suggestions) {
    // History is written before routing, for every type including the default branch.
    SearchHistoryManager.addToHistory(this, searchSuggestion);

    final String lastSearchStr = searchSuggestion.getSuggestionWord();
    final SearchSuggestion.SuggestionType lastSuggestionType = searchSuggestion.getType();

    SearchAnalyticsData searchAnalyticsData = createPageEvent();
    searchAnalyticsData.searchMethod = searchMethod;
    searchAnalyticsData.searchQuery = lastSearchStr;
    searchAnalyticsData.suggestionType = lastSuggestionType;
    searchAnalyticsData.suggestionPosition = pos;
    searchAnalyticsData.recentItems = suggestions;

    // Each named type starts a screen and finishes. NativeLandingPage finishes even when its id is
    // empty and nothing was started. The default branch only logs and keeps the screen open.
    switch (searchSuggestion.getType()) {
      case Product:
        final Intent intent = ScreenRouter.createSearchResultProductDescriptionIntent(this, searchSuggestion.getSku(), searchAnalyticsData, EventTracker.PageType.Search);
        startActivity(intent);
        finish();
        break;

      case Brand:
      case Category:
        startActivity(ScreenRouter.createSearchResultsListingIntent(this, searchSuggestion.getId(), searchAnalyticsData, searchSuggestion.getFilterData(), EventTracker.PageType.Search));
        finish();
        break;

      case Query:
        startActivity(ScreenRouter.createManualSearchResultsIntent(this, searchSuggestion.getSuggestionWord(), searchAnalyticsData, searchSuggestion.getFilterData(), EventTracker.PageType.Search));
        finish();
        break;
      case LocalQuery:
        // Unlike Query, LocalQuery passes no filter data.
        startActivity(ScreenRouter.createManualSearchResultsIntent(this, searchSuggestion.getSuggestionWord(), searchAnalyticsData, null, EventTracker.PageType.Search));
        finish();
        break;
      case NativeLandingPage:
        if (!TextUtils.isEmpty(searchSuggestion.getId())) {
          // For id "x" the URL becomes the inventory URL followed by "?page_type=x".
          startActivity(ScreenRouter.createNdnLandingIntent(this, ApiConfig.getInventoryUrl() + "?page_type=" + searchSuggestion.getId(), searchAnalyticsData, EventTracker.PageType.Search));
        }
        finish();
        break;

      default:
        Log.d("nds_search", "Invalid Type");
    }
  }
}
