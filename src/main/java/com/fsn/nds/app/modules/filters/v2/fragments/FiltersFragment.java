/*
 * Runs a two-pane filter screen: filter titles go in a RecyclerView through parentAdapter, and the
 * chosen filter's values go in an ExpandableListView through childAdapter. onCreate reads the
 * arguments that newArguments packs, and onCreateContent then wires both adapters and copies the
 * incoming selections into childAdapter.selectedValues, keyed by each value's hashCode. Switching
 * filters while the selection differs from the last synced state calls loadFilterResults, which
 * turns the selection into a query map and requests the product list. Apply puts the query map and
 * the selection JSON into the activity result. Cancel with changes shows ConfirmationFragment, and
 * DialogAction events arrive through EventBus only between onStart and onStop.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents;
import com.fsn.nds.app.events.DialogAction;
import com.fsn.nds.app.modules.authentication.profile.view.fragment.DispatchingCallback;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.FragmentResponseCallback;
import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter;
import com.fsn.nds.app.modules.filters.v2.adapters.FilterTitleAdapter;
import com.fsn.nds.app.modules.plp.PlpRequestParams;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.app.objects.PriceRange;
import com.fsn.nds.app.utils.MultiValueMap;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.app.widgets.SearchBar;
import com.fsn.nds.infrastructure.api.GsonHelper;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class FiltersFragment extends BaseNdsFragment implements FilterListAdapter.SelectionListener, ItemEventListener<Filter>, ExpandableListView.OnGroupExpandListener {


    public static final int DEFAULT_ZERO = 0;
    @BindView(R.id.recycler_view_parent)
    RecyclerView recyclerViewParent;
    @BindView(R.id.child_filter_list)
    ExpandableListView childFilterList;
    /**
     * Filters listed in the left pane, in the same order as the parentAdapter positions.
     */
    public ArrayList<Filter> filters;
    /**
     * Price bounds at the time the screen opened, which hasPendingChanges compares against the
     * current key-0 price range.
     */
    public int initialMinPrice;
    public int initialMaxPrice;
    /**
     * Ids of the values applied when the screen opened; this stays null if nothing was applied,
     * and callers substitute an empty set.
     */
    public HashSet<Integer> initialFilterIds;
    /**
     * Selected values grouped by owning filter key, rebuilt by loadFilterResults and
     * countSelectedPerFilter.
     */
    public MultiValueMap<String, FilterValueWrapper> selectionState;
    @BindView(R.id.btn_save)
    Button btnDone;
    @BindView(R.id.btn_reset)
    TextView btnReset;
    @BindView(R.id.btn_clear_all)
    TextView btnClearAll;
    public FilterTitleAdapter parentAdapter;
    public FilterListAdapter childAdapter;
    /**
     * Applied values parsed from the arguments, keyed by wrapper hashCode; the entry under key 0
     * is read as the PriceRange.
     */
    public LinkedHashMap<Integer, FilterValueWrapper> appliedFilters;
    /**
     * Last synced price bounds and ids, set by restoreSelectedIds; selectFilter compares the live
     * selection with these to decide whether to reload.
     */
    public int minPrice;
    public int maxPrice;
    public HashSet<Integer> appliedFilterIds;
    @BindView(R.id.search_bar)
    SearchBar searchBar;
    /**
     * Key of the filter whose values are on screen; searchFilterValues matches filters against it.
     */
    public String selectedFilterKey;
    public String defaultNavigationKey;
    /**
     * Number of "category_filter" values selected at the last count; onSelectionChanged uses it to
     * limit reloads.
     */
    public int categoryFilterCount = 0;
    /**
     * Holds the search subscription; it is cleared whenever a filter is shown and again when the
     * view is destroyed.
     */
    public io.reactivex.disposables.CompositeDisposable searchDisposables;
    public int selectedParentIndex = 0;
    @BindView(R.id.scrollbar_decorator)
    View scrollbarDecorator;
    /**
     * Category sent with every product-list request through addCategoryId.
     */
    public String categoryId;
    /**
     * Brand taken from the filters by buildFilterValueMap and added to queries that have no
     * "brand" entry.
     */
    public String brand;

    /**
     * Packs the screen's arguments under the keys handleBundle reads back; the applied map goes in
     * as Gson JSON rather than as a parcelable.
     */
    public static Bundle newArguments(ArrayList<Filter> filters,
                                      LinkedHashMap<Integer, FilterValueWrapper> appliedFilters,
                                      String categoryId, String title, String defaultNavigationKey) {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("filters", filters);
        bundle.putString("applied-filters", GsonHelper.getInstance().gson.toJson(appliedFilters));
        bundle.putString("category-id", categoryId);
        bundle.putString("title", title);
        bundle.putString("default-navigation-key", defaultNavigationKey);

        return bundle;
    }

    /**
     * Returns null when either the list or the adapter is missing, or when the adapter's index
     * falls outside the list.
     */
    public final Filter getSelectedFilter() {
        return filters != null && getSelectedParentIndex() > -1 && getSelectedParentIndex() < filters.size() ?
                filters.get(getSelectedParentIndex()) : null;
    }

    /**
     * Gives -1 before onCreateContent has created the adapter.
     */
    public final int getSelectedParentIndex() {
        return parentAdapter != null ? parentAdapter.selectedPosition : -1;
    }

    /**
     * Needs childAdapter, so it only works after onCreateContent. The key sets are compared as a
     * whole: opening with {11,22} and then adding 33 gives {11,22,33}, so the result is true.
     * Price bounds are checked only while a key-0 price entry exists.
     */
    public final boolean hasPendingChanges(HashSet<Integer> initialIds) {
        boolean hasPriceChanges = false;
        PriceRange selectedPrice = (PriceRange) childAdapter.selectedValues.get(0);
        if (selectedPrice != null)
            hasPriceChanges = initialMinPrice != selectedPrice.getMin() || initialMaxPrice != selectedPrice.getMax();
        return !childAdapter.selectedValues.keySet().equals(initialIds) || hasPriceChanges;
    }

    /**
     * Returns false for an empty key or no match, so the caller can fall back to a default filter.
     * The first filter whose key matches wins.
     */
    public final boolean selectFilterByKey(String key) {
        if (key == null || key.length() == 0)
            return false;
        ArrayList<Filter> filterList = filters;
        Pair<Integer, Filter> keyIndexValue = new Pair<>(-1, null);
        if (filterList != null) {
            int index = -1;
            for (Filter f : filterList) {
                index++;
                if (key.equals(f.getKey())) {
                    keyIndexValue = new Pair<>(index, f);
                    break;
                }
            }
        }
        // The starting pair (-1, null) survives when no key matched, so both checks reject it.
        if (keyIndexValue.first != null && keyIndexValue.first > -1 && keyIndexValue.second != null) {
            selectedParentIndex = keyIndexValue.first;
            // selectFilter may start a reload instead of showing values, so the parent highlight
            // is set directly afterwards in either case.
            selectFilter(keyIndexValue.second);
            parentAdapter.selectedPosition = keyIndexValue.first;
            parentAdapter.notifyDataSetChanged();
            if (childAdapter != null && childAdapter.getGroupCount() > 0)
                childFilterList.expandGroup(0);
            return true;
        }
        return false;
    }

    public final void setClearAllVisible(boolean visible) {
        if (visible) {
            btnClearAll.setVisibility(View.VISIBLE);
        } else {
            btnClearAll.setVisibility(View.GONE);
        }
    }

    public final void setResetVisible(boolean visible) {
        if (visible) {
            btnReset.setVisibility(View.VISIBLE);
        } else {
            btnReset.setVisibility(View.GONE);
        }
    }

    /**
     * selectedFilterKey is set first so that a reload or a later search refers to the new filter.
     * If the selection drifted from the synced ids or prices, results are reloaded with no
     * callback. Otherwise the values are shown at once.
     */
    public final void selectFilter(final Filter filter) {
        selectedFilterKey = filter.getKey();
        // A missing synced set counts as empty, so any current selection counts as a change.
        HashSet<Integer> currentAppliedIds = appliedFilterIds != null ? appliedFilterIds : new HashSet<Integer>();
        boolean hasPriceChanges = false;
        PriceRange selectedPrice = (PriceRange) childAdapter.selectedValues.get(0);
        if (selectedPrice != null) {
            hasPriceChanges = minPrice != selectedPrice.getMin() || maxPrice != selectedPrice.getMax();
        }
        if (!childAdapter.selectedValues.keySet().equals(currentAppliedIds) || hasPriceChanges) {
            loadFilterResults(null);
        } else {
            showFilterValues(filter);
        }
    }

    /**
     * For non-CUSTOM filters the list holds their values, or their single price range when they
     * have none. A CUSTOM filter is shown as its own single row.
     */
    public final void showFilterValues(Filter filter) {
        if (filter != null) {
            ArrayList<FilterValueWrapper> wrappers = new ArrayList<>();
            int selectedFiltersSubCount = 0;
            if (filter.getFilterType() != Filter.FilterType.CUSTOM) {

                if (filter.getFilterValues() != null && !filter.getFilterValues().isEmpty()) {
                    wrappers.addAll(filter.getFilterValues());
                } else {
                    wrappers.add(filter.getPriceRange());
                }

                // The count includes nested children of LIST values. For example, values A
                // (children A1 and A2) and B with A1 and B selected give 2, which turns Reset on.
                if (childAdapter.selectedValues != null) {
                    for (FilterValueWrapper val : wrappers) {
                        if (childAdapter.selectedValues.containsKey(val.hashCode()))
                            selectedFiltersSubCount++;
                        if (val.getFilterType() == Filter.FilterType.LIST) {
                            FilterValue filterVal = (FilterValue) val;
                            if (filterVal.getFilterValues() != null && !filterVal.getFilterValues().isEmpty()) {
                                for (FilterValue v : filterVal.getFilterValues()) {
                                    if (childAdapter.selectedValues.containsKey(v.hashCode()))
                                        selectedFiltersSubCount++;
                                }
                            }
                        }
                    }
                }
            } else {
                wrappers.add(filter);
            }

            setResetVisible(selectedFiltersSubCount > 0);

            childAdapter.filters = wrappers;
            childAdapter.isSingleSelect = filter.isSingleSelect();
            childAdapter.isSingleChoiceForced = filter.isAutoSelected();
            // This is the filter's hashCode, the same number resetSection boxes as a Long to drop
            // this filter's single-choice entry.
            childAdapter.selectedId = filter.hashCode();
            childAdapter.notifyDataSetChanged();
            parentAdapter.selectedPosition = selectedParentIndex;
            parentAdapter.notifyDataSetChanged();
            AppUtils.hideSoftInput(getActivity());
            // Disposes the previous filter's search before the field is emptied. A fresh
            // subscription is made only if this filter shows a search box.
            searchDisposables.clear();
            searchBar.searchField.setText("");
            searchBar.searchField.clearFocus();
            if (filter.shouldShowSearchBox()) {
                searchDisposables.add(createSearchSubscription());
                searchBar.setVisibility(View.VISIBLE);
                searchBar.setSearchFieldHint(getString(R.string.filter_search_hint,
                        filter.getTitle() != null ? filter.getTitle() : ""));
            } else {
                searchBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Emits a query only after 300 ms without typing and skips repeats of the same text. switchMap
     * keeps only the newest lookup, so quickly typing three letters produces one search. Results
     * are delivered on the main thread to FiltersResultCallback, and errors go to
     * DispatchingCallback.
     */
    public final Disposable createSearchSubscription() {
        return searchBar.getPublishRelay().debounce(300L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged().switchMap(query -> io.reactivex.Observable.just(searchFilterValues(query)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FiltersResultCallback(this),
                        new DispatchingCallback(24));
    }

    /**
     * The values of the selected filter whose name contains the query, ignoring case; an empty
     * query gives all of them.
     */
    public final ArrayList<FilterValueWrapper> searchFilterValues(String query) {
        ArrayList<FilterValueWrapper> result = new ArrayList<>();
        // A null query becomes empty, so every value matches; otherwise the query is trimmed and
        // lower-cased with the root locale, like each name.
        String needle = query == null ? "" : query.trim().toLowerCase(java.util.Locale.ROOT);
        if (filters != null) {
            for (Filter f : filters) {
                // Only top-level values of filters whose key matches are searched; nested child
                // values are not.
                if (f.getKey() != null && f.getKey().equals(selectedFilterKey) && f.getFilterValues() != null) {
                    for (FilterValue v : f.getFilterValues()) {
                        if (needle.isEmpty() || (v.getName() != null && v.getName().toLowerCase(java.util.Locale.ROOT).contains(needle))) {
                            result.add(v);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Each call rebuilds selectionState from the live selection. It adds brand and categoryId
     * before the request and tracks the request in the base fragment's disposables. The casts rely
     * on toQueryMap returning a HashMap.
     */
    public void loadFilterResults(ApiCallback callback) {
        selectionState = buildSelectionState(childAdapter.selectedValues, buildFilterValueMap(filters));
        Map<String, String> paramsMap = toQueryMap(selectionState);
        putBrandIfAbsent(paramsMap);
        addCategoryId((HashMap<String, String>) paramsMap);
        disposables.add(new RetrofitApiProvider(getContext()).loadProductList((HashMap<String, String>) paramsMap, wrapCallback(callback), false));
    }

    /**
     * Copies the key set through a JSON round trip, so appliedFilterIds is a new set that later
     * changes to the map cannot reach. With a null map the previous set is kept, or an empty one
     * is created.
     */
    public final void restoreSelectedIds(LinkedHashMap<Integer, FilterValueWrapper> appliedFilters) {
        if (appliedFilters != null) {
            PriceRange selectedPrice = (PriceRange) appliedFilters.get(0);
            if (selectedPrice != null) {
                minPrice = selectedPrice.getMin();
                maxPrice = selectedPrice.getMax();
            }
            String selectedFilterIds = GsonHelper.getInstance().gson.toJson(appliedFilters.keySet());
            appliedFilterIds = (HashSet<Integer>) GsonHelper.getInstance().gson.fromJson(selectedFilterIds, new SelectedIdsToken().getType());
        }
        if (appliedFilterIds == null)
            appliedFilterIds = new HashSet<Integer>();
    }

    /**
     * A brand chosen among the selected values takes precedence over the brand found in the
     * filters.
     */
    public final void putBrandIfAbsent(Map<String, String> paramsMap) {
        if (brand != null && !paramsMap.containsKey("brand"))
            paramsMap.put("brand", brand);
    }

    @OnClick
    public void clearAll() {
        // Remembers the open filter so that the reload refers to it.
        Filter filter = getSelectedFilter();
        if (filter != null) {
            selectedFilterKey = filter.getKey();
        }
        // The snapshot is taken before clearing, so FilterStateCallback receives the selection as
        // it was.
        HashMap<Integer, FilterValueWrapper> copiedSelections = copyAppliedFilters();
        childAdapter.selectedValues.clear();
        childAdapter.notifyDataSetChanged();
        loadFilterResults(new FilterStateCallback(this, copiedSelections, 0));
        GoogleAnalyticsEvents.sendEvent(GoogleAnalyticsEvents.GaCategory.Filters.getCategoryName(), GoogleAnalyticsEvents.GaAction.ClearFilterClick.getEventName(), "");
    }

    @Override
    public final void onEvent(int position, Filter filter) {
        selectedParentIndex = position;
        selectFilter(filter);
    }

    /**
     * Does nothing once detached; otherwise it closes the activity with the slide-out animation.
     */
    public final void finish() {
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
        }
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final Object getCurrentPage() {
        return EventTracker.PageType.Filters;
    }

    @Override
    public final boolean forwardsActivityResult() {
        return false;
    }

    @Override
    public final boolean hasToolbar() {
        return false;
    }

    @Override
    public final boolean isHomeAsUpEnabled() {
        return false;
    }

    @Override
    public final boolean onBackPressed() {
        onCancel();
        return true;
    }

    @Override
    public final void onMenuItemClicked(MenuItem item) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.filters_fragment_v2;
    }

    @Override
    public final void onCreateContent(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        parentAdapter = new FilterTitleAdapter(this);
        recyclerViewParent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewParent.setAdapter(parentAdapter);

        childAdapter = new FilterListAdapter(inflater);
        childFilterList.setAdapter(childAdapter);
        childFilterList.setOnGroupExpandListener(this);

        childAdapter.selectionListener = this;
        childAdapter.clearListener = new DispatchingCallback(25);
        childAdapter.helper = new FiltersResultCallback(this);

        searchBar.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchBar.setOnEditorActionListener(new com.cashfree.pg.ui.hidden.checkout.subview.payment.EditorActionListener(this, 3));

        searchDisposables = new io.reactivex.disposables.CompositeDisposable();
        // showFilterValues clears and recreates this subscription for each filter shown.
        searchDisposables.add(createSearchSubscription());

        selectionState = new MultiValueMap<String, FilterValueWrapper>();

        if (filters != null && !filters.isEmpty()) {
            Filter filter = filters.get(0);
            if (appliedFilters != null && !appliedFilters.isEmpty()) {
                // Per-filter counts feed the title badges; this call also overwrites
                // selectionState and brand.
                HashMap<String, Integer> countMap = countSelectedPerFilter(appliedFilters);
                Integer categoryNo = countMap.get("category_filter");
                categoryFilterCount = categoryNo != null ? categoryNo.intValue() : 0;

                parentAdapter.selectedPosition = 0;
                parentAdapter.selectedCounts = countMap;
                parentAdapter.items = filters;
                parentAdapter.notifyDataSetChanged();
                HashMap<Integer, FilterValueWrapper> selectedValues = childAdapter.selectedValues;
                selectedValues.clear();
                if (appliedFilters != null)
                    selectedValues.putAll(appliedFilters);

                // The synced baseline equals the copied selection, so the selectFilter below shows
                // values without a reload.
                restoreSelectedIds(appliedFilters);

                // Remember the state the screen was opened with, to detect unapplied changes
                if (appliedFilters != null) {
                    PriceRange initialPrice = (PriceRange) appliedFilters.get(0);
                    if (initialPrice != null) {
                        initialMinPrice = initialPrice.getMin();
                        initialMaxPrice = initialPrice.getMax();
                    }
                    String initialIds = GsonHelper.getInstance().gson.toJson(appliedFilters.keySet());
                    // A separate round trip keeps initialFilterIds apart from appliedFilterIds, so
                    // syncing one does not move the other.
                    initialFilterIds = (HashSet<Integer>) GsonHelper.getInstance().gson.fromJson(initialIds, new InitialIdsToken().getType());
                }
                if (initialFilterIds == null)
                    initialFilterIds = new HashSet<Integer>();

                // Falls back to the first filter when the default key is absent or matches
                // nothing.
                if (!selectFilterByKey(defaultNavigationKey))
                    selectFilter(filter);
            } else {
                // With nothing applied, initialFilterIds stays null and values are shown directly
                // without the sync check.
                parentAdapter.selectedPosition = 0;
                parentAdapter.items = filters;
                parentAdapter.notifyDataSetChanged();

                if (!selectFilterByKey(defaultNavigationKey))
                    showFilterValues(filter);
            }
            if (childAdapter != null && childAdapter.getGroupCount() > 0)
                childFilterList.expandGroup(0);
        }

        // Clear All is offered only while some value is selected.
        setClearAllVisible(!childAdapter.selectedValues.isEmpty());
    }

    public void handleBundle() {
        // Runs from onCreate, before the view exists. A missing applied-filters entry yields an
        // empty string, which Gson parses to null, and the null checks in onCreateContent cover
        // that.
        if (getArguments() != null) {
            filters = getArguments().getParcelableArrayList("filters");
            removeDegenerateRange();
            String filtersJson = getArguments().getString("applied-filters", "");
            appliedFilters = (LinkedHashMap<Integer, FilterValueWrapper>) GsonHelper.getInstance().gson.fromJson(filtersJson, new AppliedFiltersToken().getType());
            categoryId = getArguments().getString("category-id", "");
            getArguments().getString("title", "");
            defaultNavigationKey = getArguments().getString("default-navigation-key", null);

        }
    }

    /**
     * Removes the first RANGE filter whose minimum equals its maximum, such as a range from 499 to
     * 499 that leaves nothing to choose. The loop stops after one removal.
     */
    public final void removeDegenerateRange() {
        if (filters.size() > 0) {
            for (int i = 0; i < filters.size(); i++) {
                Filter f = filters.get(i);
                if (f.getFilterType() == Filter.FilterType.RANGE && f.getPriceRange().getMin() == f.getPriceRange().getMax()) {
                    filters.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Groups selected values under the key of the filter that owns them. Values missing from the
     * reverse map, such as those of CUSTOM filters, are dropped. Lookup depends on the wrappers'
     * equals and hashCode.
     */
    public final MultiValueMap<String, FilterValueWrapper>
    buildSelectionState(HashMap<Integer, FilterValueWrapper> selectedValues,
                        HashMap<FilterValueWrapper, String> filterValuesMap) {

        MultiValueMap<String, FilterValueWrapper> queryMap =
                new MultiValueMap<>();

        Set<Integer> selectedValuesKeys = selectedValues.keySet();

        for (Integer valueKey : selectedValuesKeys) {

            FilterValueWrapper value = selectedValues.get(valueKey);

            if (filterValuesMap.containsKey(value)) {
                String key = filterValuesMap.get(value);
                queryMap.addValue(key, value);
            }
        }

        return queryMap;
    }

    /**
     * Maps every RANGE price range, LIST value and one level of nested child values to its filter
     * key. LIST filters must have a non-null value list. As a side effect, brand becomes the last
     * non-null brand found, or null when there is none.
     */
    public final HashMap<FilterValueWrapper, String> buildFilterValueMap(ArrayList<Filter> filters) {

        HashMap<FilterValueWrapper, String> filterValuesMap = new HashMap<>();

        boolean foundBrand = false;

        for (Filter f : filters) {
            if (f.getFilterType() == Filter.FilterType.RANGE) {

                PriceRange priceRange = f.getPriceRange();
                filterValuesMap.put(priceRange, f.getKey());
            } else if (f.getFilterType() == Filter.FilterType.LIST) {

                for (FilterValue fv : f.getFilterValues()) {

                    filterValuesMap.put(fv, f.getKey());

                    if (fv.getFilterValues() != null && !fv.getFilterValues().isEmpty()) {
                        for (FilterValue v : fv.getFilterValues()) {
                            filterValuesMap.put(v, f.getKey());
                        }
                    }
                }
            }
            if (f.getBrand() != null) {
                brand = f.getBrand();
                foundBrand = true;
            }
        }

        if (!foundBrand)
            brand = null;

        return filterValuesMap;
    }

    /**
     * Joins each key's values by their string form with "_", so two values reading a and b give
     * a_b.
     */
    public final Map<String, String> toQueryMap(MultiValueMap<String, FilterValueWrapper> wrapperMap) {

        Map<String, String> map = new HashMap<>();

        Set<String> keys = wrapperMap.keys();

        for (String key : keys) {

            ArrayList<FilterValueWrapper> values = wrapperMap.getValues(key);

            String stringVal = TextUtils.join("_", values);

            map.put(key, stringVal);
        }
        return map;
    }

    @OnClick
    public void onApplyClick() {

        // Has no effect after detachment. When nothing changed since opening, it finishes without
        // setting a result.
        if (getActivity() == null)
            return;

        if (hasPendingChanges(initialFilterIds != null ? initialFilterIds : new HashSet<Integer>())) {
            Intent intent = new Intent();

            MultiValueMap<String, FilterValueWrapper> queryMap = buildSelectionState(childAdapter.selectedValues,
                    buildFilterValueMap(filters));

            // Query values are joined with "_", the tracking labels use display names joined with ","
            HashMap<String, String> queryValues = new HashMap<>();
            HashMap<String, String> labelValues = new HashMap<>();
            for (Object keyName : queryMap.keys()) {
                String key = (String) keyName;
                ArrayList<FilterValueWrapper> values = queryMap.getValues(key);
                Pair<String, String> joined;
                // A key with no values maps to empty strings in both maps.
                if (values.isEmpty()) {
                    joined = new Pair<>("", "");
                } else {
                    StringBuilder query = new StringBuilder();
                    StringBuilder label = new StringBuilder();
                    FilterValueWrapper firstValue = values.get(0);
                    query.append(firstValue);
                    // LIST values are labelled by name and other values by their string form. For
                    // two LIST values named Red and Blue, the label is "Red,Blue" while the query
                    // joins their strings with "_".
                    if (firstValue.getFilterType() == Filter.FilterType.LIST) {
                        label.append(((FilterValue) firstValue).getName());
                    } else {
                        label.append(firstValue);
                    }
                    for (int i = 1; i < values.size(); i++) {
                        FilterValueWrapper value = values.get(i);
                        query.append((CharSequence) "_");
                        query.append(value);
                        label.append((CharSequence) ",");
                        if (value.getFilterType() == Filter.FilterType.LIST) {
                            label.append(((FilterValue) value).getName());
                        } else {
                            label.append(value);
                        }
                    }
                    joined = new Pair<>(query.toString(), label.toString());
                }
                if (joined.first != null) {
                    queryValues.put(key, joined.first);
                }
                if (joined.second != null) {
                    labelValues.put(key, joined.second);
                }
            }

            Pair<Map<String, String>, Map<String, String>> mapPair = new Pair<>(queryValues, labelValues);
            if (mapPair.first == null) return;

            Map<String, String> queryParams = mapPair.first;
            putBrandIfAbsent(queryParams);

            intent.putExtra("result-query-map", (Serializable) queryParams);
            // The selection goes back as JSON in the same map shape that newArguments accepts as
            // applied filters.
            intent.putExtra("result-applied-filters", GsonHelper.getInstance().gson.toJson(childAdapter.selectedValues));
            getActivity().setResult(Activity.RESULT_OK, intent);

            Map<String, String> gaQueryParams = mapPair.second;
            if (gaQueryParams != null) {
                // The tracking parameters are added only to the label map, never to the returned
                // query map.
                addTrackingParams(gaQueryParams);
            }
        }
        finish();
    }

    @NonNull
    public final HashMap<Integer, FilterValueWrapper> copyAppliedFilters() {
        HashMap<Integer, FilterValueWrapper> values = null;
        if (childAdapter != null && childAdapter.selectedValues != null)
            values = (HashMap<Integer, FilterValueWrapper>) GsonHelper.getInstance().gson.fromJson(GsonHelper.getInstance().gson.toJson(childAdapter.selectedValues), new SelectedValuesToken().getType());
        return values != null ? values : new HashMap<Integer, FilterValueWrapper>();
    }

    public void addTrackingParams(Map<String, String> queryParams) {
        queryParams.put("category_name", getArguments().getString("title", ""));
        queryParams.put("source", "Category");
    }

    @OnClick
    public void onCancel() {
        if (hasPendingChanges(initialFilterIds != null ? initialFilterIds : new HashSet<Integer>())) {

            new ConfirmationFragment().show(getChildFragmentManager(), "Confirmation");
        } else {
            finish();
        }
    }

    @Subscribe
    public void onConfirmation(DialogAction action) {

        switch (action) {

            case APPLY:
                onApplyClick();
                break;
            case CLOSE:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed here because onCreate runs before onCreateContent builds the view.
        handleBundle();
    }

    @Override
    public final void onSelectionChanged(FilterListAdapter.SelectionListener.SelectionAction action, FilterValueWrapper wrapper, LinkedHashMap<Integer,
            FilterValueWrapper> selectedValues) {

        setClearAllVisible(selectedValues != null && !selectedValues.isEmpty());

        Filter filter = getSelectedFilter();
        if (filter != null && selectedValues != null) {
            int selectedFiltersSubCount = 0;
            if (filter.getFilterValues() != null) {
                for (FilterValueWrapper v : filter.getFilterValues()) {
                    if (selectedValues.containsKey(v.hashCode()))
                        selectedFiltersSubCount++;
                    FilterValue filterValue = (FilterValue) v;
                    if (filterValue.getFilterValues() != null && !filterValue.getFilterValues().isEmpty()) {
                        for (FilterValue val : filterValue.getFilterValues()) {
                            if (selectedValues.containsKey(val.hashCode()))
                                selectedFiltersSubCount++;
                        }
                    }
                }
            }
            if (filter.getPriceRange() != null && selectedValues.containsKey(filter.getPriceRange().hashCode()))
                selectedFiltersSubCount++;
            if ("category_filter".equals(filter.getKey())) {
                if (selectedFiltersSubCount < 3 && categoryFilterCount != 3) {
                    selectedFilterKey = filter.getKey();
                    loadFilterResults(new FilterValueCallback(this, wrapper, action));
                }
                categoryFilterCount = selectedFiltersSubCount;
            }

            parentAdapter.setCountForKey(selectedFiltersSubCount, getSelectedParentIndex(), filter.getKey());
            setResetVisible(selectedFiltersSubCount > 0);
        }
    }

    @OnClick
    public void resetSection() {
        Filter filter = getSelectedFilter();
        HashMap<Integer, FilterValueWrapper> selectedValues = childAdapter.selectedValues;
        HashMap<Integer, FilterValueWrapper> copiedSelections = copyAppliedFilters();

        if (filter != null && selectedValues != null) {
            if (filter.getFilterValues() != null) {
                for (FilterValueWrapper v : filter.getFilterValues()) {
                    selectedValues.remove(Integer.valueOf(v.hashCode()));
                    FilterValue filterValue = (FilterValue) v;
                    if (filterValue.getFilterValues() != null && !filterValue.getFilterValues().isEmpty()) {
                        for (FilterValue val : filterValue.getFilterValues()) {
                            selectedValues.remove(Integer.valueOf(val.hashCode()));
                        }
                    }
                }
            }
            if (filter.getPriceRange() != null)
                selectedValues.remove(Integer.valueOf(filter.getPriceRange().hashCode()));
            if ("category_filter".equals(filter.getKey())) {
                selectedFilterKey = filter.getKey();
                loadFilterResults(new FilterStateCallback(this, copiedSelections, 1));
                categoryFilterCount = 0;
            } else {
                long filterId = filter.hashCode();
                // singleSelections is keyed by the filter's hashCode widened to a Long, so the key is
                // boxed as a Long before removal.
                childAdapter.singleSelections.remove(Long.valueOf(filterId));
                // selectedValues is the adapter's own map, so keep a copy before refilling it
                HashMap<Integer, FilterValueWrapper> remainingValues = new HashMap<>(selectedValues);
                HashMap<Integer, FilterValueWrapper> adapterValues = childAdapter.selectedValues;
                adapterValues.clear();
                adapterValues.putAll(remainingValues);
                childAdapter.notifyDataSetChanged();
                parentAdapter.setCountForKey(0, getSelectedParentIndex(), filter.getKey());
                setClearAllVisible(!selectedValues.isEmpty());
                setResetVisible(false);
            }
        }
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        if (lastExpandedParentIndex != getSelectedParentIndex()) {
            expandedChildGroup = -1;
        }
        if (expandedChildGroup != -1 && expandedChildGroup != groupPosition) {
            childFilterList.collapseGroup(expandedChildGroup);
        }
        expandedChildGroup = groupPosition;
        lastExpandedParentIndex = getSelectedParentIndex();
    }

    @Override
    public final void onStart() {
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (searchDisposables != null)
            searchDisposables.clear();
        super.onDestroyView();
    }

    /**
     * Both are -1 when no group has been expanded; onGroupExpand maintains them.
     */
    public int lastExpandedParentIndex = -1;
    public int expandedChildGroup = -1;

    public void addCategoryId(HashMap<String, String> paramsMap) {
        PlpRequestParams.addCommonParams(paramsMap, "categoryId", categoryId, null);
    }

    public final ApiCallback wrapCallback(ApiCallback callback) {
        // Every product-list request goes through FragmentResponseCallback with the message
        // "Updating Filters", and the caller's callback, possibly null, is passed along.
        FragmentActivity activity = getActivity();
        getChildFragmentManager();
        return new FragmentResponseCallback(this, activity,
                "Updating Filters", callback, 1);
    }

    /**
     * Counts applied values per filter key; for example, two selected colours and one size give 2
     * and 1 under those keys. It also replaces selectionState and brand.
     */
    public final HashMap<String, Integer> countSelectedPerFilter(LinkedHashMap<Integer, FilterValueWrapper> appliedFilters) {
        selectionState = buildSelectionState(appliedFilters, buildFilterValueMap(filters));
        HashMap<String, Integer> countMap = new HashMap<>();
        Set<String> keys = selectionState.keys();
        for (String key : keys) {
            countMap.put(key, selectionState.getValues(key).size());
        }
        return countMap;
    }
}
