/*
 * Runs a bottom-sheet filter picker for a product listing. createArguments packs the listing's
 * state into a Bundle, and onCreate unpacks it through handleBundle. onViewCreated then seeds the
 * child adapter's selection and records the starting key set, price bounds and applied state. Each
 * selection change updates the badge counts and the controls, and may reload results;
 * buildFilterKeyMap and buildQueryParams turn the selection map into a query. Apply, cancel and
 * clear all compare the live selection with the recorded starting state. With pending changes,
 * cancel defers to a confirmation dialog whose answer comes over the event bus, which the sheet
 * listens to only between onStart and onStop.
 */
package com.fsn.nds.app.modules.filters.v3.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.ui.hidden.checkout.subview.payment.EditorActionListener;
import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.analytics.SearchAnalyticsData;
import com.fsn.nds.app.analytics.pages.PageTrackingData;
import com.fsn.nds.app.events.DialogAction;
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.container.ContainerDialog;
import com.fsn.nds.app.modules.authentication.v2.view.fragments.FragmentResponseCallback;
import com.fsn.nds.app.modules.filters.v3.adapters.FilterParentAdapter;
import com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter;
import com.fsn.nds.app.modules.pdp.edd.model.LocalDeliveryDetails;
import com.fsn.nds.app.modules.pdp.edd.view.EddBottomSheet;
import com.fsn.nds.app.modules.pdp.edd.viewmodel.EddViewModel;
import com.fsn.nds.app.modules.plp.PLPMXTrackingData;
import com.fsn.nds.app.modules.plp.PlpRequestParams;
import com.fsn.nds.app.modules.plp.dialogs.PlpPincodeBottomSheet;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.app.objects.PLPData;
import com.fsn.nds.app.objects.PriceRange;
import com.fsn.nds.app.objects.RemoteConfig.PlpConfig;
import com.fsn.nds.app.utils.ItemEventListener;
import com.fsn.nds.app.utils.RemoteConfigs;
import com.fsn.nds.app.utils.activities.NdsBaseActivity;
import com.fsn.nds.app.widgets.SearchBar;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.provider.retrofit.RetrofitApiProvider;
import com.fsn.nds.app.modules.cart.v3.repository.implementation.ApiCallbackDispatcher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

/**
 * Filter bottom sheet of the listings (v3): filter titles on the left, the selected filter's values
 * on the right. Selections live in the child adapter's map, keyed by each value's hashCode. Every
 * selection change that asks for it reloads the filters through {@link #fetchFilteredResults};
 * {@link FragmentResponseCallback} (type 2) applies the response back onto this sheet. Apply sends
 * the filter query to the target fragment as "result-query-map" with the target request code.
 */
public class FiltersBottomSheetFragment extends BottomSheetDialogFragment
        implements FilterValueAdapter.HeaderClickListener, FilterValueAdapter.ItemChangeListener, ItemEventListener<Filter> {

    /**
     * Argument keys are shared by createArguments and handleBundle; a key that differs between the
     * two sides reads back as null or its default.
     */
    public static final String KEY_FILTERS = "filters";
    public static final String KEY_HIDDEN_FILTERS = "hidden-filters";
    public static final String KEY_SELECTED_VALUES = "selected-filter-values";
    public static final String KEY_FILTER_SELECTIONS = "filter-selections";
    public static final String KEY_APPLIED_QUERY = "applied-filter-query";
    public static final String KEY_ENTITY_ID = "entity-id";
    public static final String KEY_FILTER_KEY = "default-navigation-key";
    public static final String KEY_TITLE = "title";
    public static final String KEY_PLP_DATA = "plp-data";
    public static final String KEY_TRACKING_DATA = "tracking-data";
    public static final String KEY_SEARCH_DATA = "search-analytics-data";
    public static final String KEY_HAS_AD_PRODUCT = "has-ad-product";
    /**
     * Also used as the extra name for the delivery details in the result intent that onApplyClick
     * sends.
     */
    public static final String KEY_DELIVERY_DETAILS = "LOCAL_DELIVERY_DETAIL";
    /**
     * Matched against filter keys ignoring case, so "EDD_FILTER" would also find the delivery-date
     * filter.
     */
    public static final String EDD_FILTER_KEY = "edd_filter";

    /**
     * Nothing in this class assigns these views; they come from the binding object made in
     * onViewCreated. Methods that touch them, such as refreshControls and showFilterValues, only
     * work once that has run.
     */
    public Button btnApplyFilters;
    public TextView btnClearAll;
    public RecyclerView recyclerViewParent;
    public RecyclerView childFilterList;
    public SearchBar searchBar;
    public TextView txtNoSearchResult;
    public FiltersBottomSheetFragment_ViewBinding unbinder;

    /**
     * Both adapters are created in onViewCreated. buildQueryParams, clampPriceRange,
     * getEddNoteMessage and hasPendingChanges use childAdapter without a null check, so they need
     * the view to exist; onCancel is the only caller here that checks.
     */
    public FilterParentAdapter parentAdapter;
    public FilterValueAdapter childAdapter;
    /**
     * handleBundle replaces a missing list with an empty one, but with no arguments at all the
     * field stays null, which is why the readers check for null.
     */
    public ArrayList<Filter> filters;
    /** Value ids applied through a link that match no value of the filters, by id to filter key. */
    public HashMap<String, String> hiddenFilters = new HashMap<>();
    /** The listing's applied values, by hash code; they seed the child adapter's selection. */
    public LinkedHashMap<Integer, FilterValueWrapper> selectedFilterValues = new LinkedHashMap<>();
    /** Parent values the listing chose through a link or a guide, by hash code. */
    public LinkedHashMap<Integer, Object> appliedFilterValues = new LinkedHashMap<>();
    public HashMap<String, String> appliedQuery;
    /** Selection keys the sheet was opened with; apply and cancel compare against them. */
    public HashSet<Integer> initialFilterIds;
    /** Selection keys of the last applied response. */
    public HashSet<Integer> appliedFilterIds;
    /**
     * The bounds of the last PriceRange found among the opening selections; both stay 0 when none
     * was selected.
     */
    public int initialMinPrice;
    public int initialMaxPrice;
    /**
     * Only the size is compared later, so dropping one hidden value and gaining another reads as
     * no change.
     */
    public int initialHiddenCount;
    /**
     * Set whenever a filter is shown, and again just before each reload, so it names the filter
     * the user was on when the request left.
     */
    public String currentFilterKey;
    /**
     * Opens the sheet on the filter with this key, ignoring case; null or no match opens the first
     * filter.
     */
    public String defaultNavigationKey;
    public String entityId;
    public PLPData plpData;
    /**
     * showFilterValues copies this into parentAdapter.selectedPosition, and getSelectedPosition
     * reads the adapter's copy, not this field.
     */
    public int selectedParentPosition = 0;
    public boolean eddPending;
    public boolean eddUpdated;
    /**
     * Written only by updateEddFilter; the position is -1 whenever the filter is null.
     */
    public Filter eddFilter;
    public int eddFilterPosition = -1;
    /**
     * deliveryDetails is the current choice and initialDeliveryDetails the choice at opening;
     * hasEddChanged compares only their pincodes.
     */
    public LocalDeliveryDetails deliveryDetails;
    public LocalDeliveryDetails initialDeliveryDetails;
    public DialogFragment loadingDialog;
    /**
     * A side effect of buildFilterKeyMap. Every call rewrites it, so even a count computation
     * changes the brand that the next query carries.
     */
    public String brand;
    /**
     * Holds the reload requests; onDestroyView clears it, which disposes any request still in
     * flight.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds at most the search subscription of the shown filter, because each filter switch clears
     * it before adding a new one.
     */
    public final CompositeDisposable searchDisposables = new CompositeDisposable();

    /**
     * The listing's state for the sheet. The hidden filters map a value id to its filter key; the
     * applied query maps a filter key to its values joined by "_".
     */
    public static Bundle createArguments(SearchAnalyticsData searchAnalyticsData,
                                         PageTrackingData.PageState currentPageMeta,
                                         LocalDeliveryDetails deliveryDetails,
                                         PLPMXTrackingData trackingData,
                                         PLPData plpData,
                                         String title,
                                         String entityId,
                                         String filterKey,
                                         ArrayList<Filter> filters,
                                         HashMap hiddenFilters,
                                         LinkedHashMap selectedFilterValues,
                                         LinkedHashMap filterSelections,
                                         HashMap appliedQuery,
                                         boolean hasAdProduct,
                                         PageTrackingData.PageState[] previousPages) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SEARCH_DATA, searchAnalyticsData);
        bundle.putParcelable(KEY_DELIVERY_DETAILS, deliveryDetails);
        bundle.putParcelable(KEY_TRACKING_DATA, trackingData);
        bundle.putParcelable(KEY_PLP_DATA, plpData);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_ENTITY_ID, entityId);
        bundle.putString(KEY_FILTER_KEY, filterKey);
        bundle.putParcelableArrayList(KEY_FILTERS, filters);
        // The maps are copied, so the Bundle keeps its own snapshot even if the caller edits its
        // maps afterwards; a null map stays null and handleBundle then starts from an empty map.
        bundle.putSerializable(KEY_HIDDEN_FILTERS, hiddenFilters != null ? new HashMap<>(hiddenFilters) : null);
        bundle.putSerializable(KEY_APPLIED_QUERY, appliedQuery != null ? new HashMap<>(appliedQuery) : null);
        bundle.putBoolean(KEY_HAS_AD_PRODUCT, hasAdProduct);
        // Values are Parcelable, not Serializable, so the maps travel as parallel key and value
        // lists.
        putValueMap(bundle, KEY_SELECTED_VALUES, selectedFilterValues);
        putValueMap(bundle, KEY_FILTER_SELECTIONS, filterSelections);
        // putAll runs last, so any key from the page meta with the same name as one above
        // overwrites it.
        bundle.putAll(NdsBaseActivity.addPreviousPageMeta(currentPageMeta, previousPages));
        return bundle;
    }

    /**
     * Entries whose key isn't an Integer or whose value isn't Parcelable are dropped silently, so
     * both lists stay aligned by index. For example, {12→A, "x"→B} is written as keys [12] and
     * values [A]. A null map writes neither list, and readValueMap then yields an empty map.
     */
    public static void putValueMap(Bundle bundle, String key, Map map) {
        if (map == null) return;
        ArrayList<Integer> keys = new ArrayList<>();
        ArrayList<android.os.Parcelable> values = new ArrayList<>();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (e.getKey() instanceof Integer && e.getValue() instanceof android.os.Parcelable) {
                keys.add((Integer) e.getKey());
                values.add((android.os.Parcelable) e.getValue());
            }
        }
        bundle.putIntegerArrayList(key + ".keys", keys);
        bundle.putParcelableArrayList(key + ".values", values);
    }

    /**
     * Pairs the two lists by index and stops at the shorter one; a missing list gives an empty
     * map. The LinkedHashMap keeps the order putValueMap wrote, which is the source map's
     * iteration order.
     */
    public static LinkedHashMap readValueMap(Bundle bundle, String key) {
        LinkedHashMap map = new LinkedHashMap();
        ArrayList<Integer> keys = bundle.getIntegerArrayList(key + ".keys");
        ArrayList values = bundle.getParcelableArrayList(key + ".values");
        if (keys != null && values != null) {
            for (int i = 0; i < keys.size() && i < values.size(); i++) {
                map.put(keys.get(i), values.get(i));
            }
        }
        return map;
    }

    // region bundle and request hooks

    public void handleBundle() {
        Bundle args = getArguments();
        // Without arguments every field keeps its default: filters stays null and the maps stay
        // empty.
        if (args == null) return;
        filters = args.getParcelableArrayList(KEY_FILTERS);
        if (filters == null) filters = new ArrayList<>();
        // Keys and values go through toString, so non-string entries arrive as strings; entries
        // with a null key or value are dropped.
        HashMap hidden = (HashMap) args.getSerializable(KEY_HIDDEN_FILTERS);
        hiddenFilters = new HashMap<>();
        if (hidden != null) {
            for (Object entry : hidden.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (e.getKey() != null && e.getValue() != null) {
                    hiddenFilters.put(e.getKey().toString(), e.getValue().toString());
                }
            }
        }
        appliedQuery = (HashMap<String, String>) args.getSerializable(KEY_APPLIED_QUERY);
        selectedFilterValues = readValueMap(args, KEY_SELECTED_VALUES);
        appliedFilterValues = readValueMap(args, KEY_FILTER_SELECTIONS);
        // An absent entity id becomes "", not null.
        entityId = args.getString(KEY_ENTITY_ID, "");
        defaultNavigationKey = args.getString(KEY_FILTER_KEY, null);
        plpData = args.getParcelable(KEY_PLP_DATA);
        deliveryDetails = args.getParcelable(KEY_DELIVERY_DETAILS);
        // Both fields point at the same object; hasEddChanged turns true only once deliveryDetails
        // is replaced by details with another pincode.
        initialDeliveryDetails = deliveryDetails;
        // Counted after the map is rebuilt, so it matches the entries that survived the null
        // filtering above.
        initialHiddenCount = hiddenFilters.size();
    }

    /** The listing's own request parameters; the search results sheet sends its term instead. */
    public void addCategoryParams(final HashMap<String, String> params) {
        // The entity id goes in under "categoryId" together with the listing data, and only for
        // the API call, never into the result query.
        PlpRequestParams.addCommonParams(params, "categoryId", entityId, plpData);
    }

    public void addAnalyticsParams(final Map<String, String> params) {
        // Applied only to the label copy in onApplyClick, so the result query never carries
        // "source".
        params.put("source", "Category");
    }

    /** Loads the listing with the given filter query; the offer sheets load their own listings. */
    public void fetchFilteredResults(HashMap<String, Object> payload, ApiCallback callback) {
        // The request's disposable joins disposables, so destroying the view cancels a reload that
        // is still running.
        disposables.add(new RetrofitApiProvider(getContext()).loadProductList(payload, wrapCallback(callback), false));
    }

    public final ApiCallback wrapCallback(ApiCallback callback) {
        // Every reload's callback goes through FragmentResponseCallback with kind 2, together with
        // the loading text shown while it runs.
        return new FragmentResponseCallback(this, getActivity(), "Updating Filters", callback, 2);
    }

    // endregion

    // region filter maps

    /**
     * Maps each price range, list value and nested value (any depth) to its filter's key. The brand
     * comes from the last filter that carries one, and is reset when none does.
     */
    public final HashMap<FilterValueWrapper, String> buildFilterKeyMap(List<Filter> filterList) {
        // Lookups depend on the values' equals and hashCode. A value that appears under two
        // filters keeps the key of the later filter, because put overwrites.
        HashMap<FilterValueWrapper, String> map = new HashMap<>();
        boolean foundBrand = false;
        if (filterList != null) {
            for (Filter f : filterList) {
                if (f.getFilterType() == Filter.FilterType.RANGE) {
                    if (f.getPriceRange() != null) map.put(f.getPriceRange(), f.getKey());
                } else if (f.getFilterValues() != null) {
                    putValues(map, f.getFilterValues(), f.getKey());
                }
                // A later filter with a brand overwrites an earlier one, so the last filter
                // carrying a brand decides.
                if (f.getBrand() != null) {
                    brand = f.getBrand();
                    foundBrand = true;
                }
            }
        }
        if (!foundBrand) brand = null;
        return map;
    }

    /**
     * Depth first: a value nested three levels down still maps to the top filter's key, not to its
     * parent value.
     */
    public static void putValues(HashMap<FilterValueWrapper, String> map, List<FilterValue> values, String key) {
        for (FilterValue v : values) {
            map.put(v, key);
            if (v.getFilterValues() != null && !v.getFilterValues().isEmpty()) {
                putValues(map, v.getFilterValues(), key);
            }
        }
    }

    /**
     * The filter query: each filter key to its selected values joined by "_" (their toString, so a
     * price range gives "min-max"), plus the hidden link values under their keys. Selections that
     * match no current filter value are left out. Without forResult the listing's own request
     * parameters are added for the API.
     */
    public final HashMap<String, Object> buildQueryParams(boolean forResult) {
        HashMap<FilterValueWrapper, String> keyMap = buildFilterKeyMap(filters);
        LinkedHashMap<String, ArrayList<String>> grouped = new LinkedHashMap<>();
        // Iterates in the selection map's order. A value whose filter is no longer listed has no
        // key and is skipped, so a reload can quietly drop selections.
        for (FilterValueWrapper value : childAdapter.selectedValues.values()) {
            String key = keyMap.get(value);
            if (key == null) continue;
            ArrayList<String> list = grouped.get(key);
            if (list == null) {
                list = new ArrayList<>();
                grouped.put(key, list);
            }
            list.add(String.valueOf(value));
        }
        // Hidden values go after the selected ones under their key. If "color" holds red and blue
        // and the hidden map has "99"→"color", the query gets color=red_blue_99, assuming those
        // toString forms.
        for (Map.Entry<String, String> hidden : hiddenFilters.entrySet()) {
            ArrayList<String> list = grouped.get(hidden.getValue());
            if (list == null) {
                list = new ArrayList<>();
                grouped.put(hidden.getValue(), list);
            }
            list.add(hidden.getKey());
        }
        HashMap<String, String> params = new HashMap<>();
        // The result is a plain HashMap, so the key order built up above is not kept.
        for (Map.Entry<String, ArrayList<String>> e : grouped.entrySet()) {
            params.put(e.getKey(), TextUtils.join("_", e.getValue()));
        }
        // The brand is added only when no selection or hidden value already produced a "brand"
        // key.
        if (brand != null && !params.containsKey("brand")) {
            params.put("brand", brand);
        }
        if (!forResult) {
            addCategoryParams(params);
        }
        return new HashMap<String, Object>(params);
    }

    /**
     * Per filter key, how many selected values (and hidden link values) it holds; second is the
     * total.
     */
    public final Pair<Map<String, Integer>, Integer> computeFilterCounts(Map<Integer, FilterValueWrapper> selectedValues,
                                                                       Map<String, String> hidden) {
        // Rebuilding the key map here also rewrites brand, like every other caller does.
        HashMap<FilterValueWrapper, String> keyMap = buildFilterKeyMap(filters);
        HashMap<String, Integer> counts = new HashMap<>();
        int total = 0;
        if (selectedValues != null) {
            for (FilterValueWrapper value : selectedValues.values()) {
                String key = keyMap.get(value);
                // Selected values with no key count neither toward a filter nor toward the total.
                if (key == null) continue;
                Integer count = counts.get(key);
                counts.put(key, count == null ? 1 : count + 1);
                total++;
            }
        }
        if (hidden != null) {
            // Hidden values count under their key even when no listed filter has that key. Two
            // selected colours plus one hidden colour give color=3 and a total of 3.
            for (String key : hidden.values()) {
                Integer count = counts.get(key);
                counts.put(key, count == null ? 1 : count + 1);
                total++;
            }
        }
        return new Pair<>(counts, total);
    }

    public final HashMap<String, String> getHiddenFiltersMap() {
        // Returns the live map, so callers that edit it change the next query and the
        // pending-change check.
        return hiddenFilters;
    }

    public final boolean isExtraParamsEmpty() {
        return hiddenFilters.isEmpty();
    }

    /** Drops the hidden link values that the current filters now list, so they count only once. */
    public final void pruneHiddenFilters() {
        // Only FilterValue ids are collected, so a price range never matches a hidden id. Building
        // the key map here also rewrites brand.
        if (filters == null || hiddenFilters.isEmpty()) return;
        HashSet<String> ids = new HashSet<>();
        for (FilterValueWrapper value : buildFilterKeyMap(filters).keySet()) {
            if (value instanceof FilterValue && ((FilterValue) value).getId() != null) {
                ids.add(((FilterValue) value).getId());
            }
        }
        // Removal goes through the iterator so the key set can change while it is being walked.
        Iterator<String> it = hiddenFilters.keySet().iterator();
        while (it.hasNext()) {
            if (ids.contains(it.next())) it.remove();
        }
    }

    /** The selection of the last response becomes the applied state that later changes compare to. */
    public final void restoreAppliedState(Map<Integer, FilterValueWrapper> selectedValues) {
        // A fresh set each time; the caller's map is read once and never held.
        appliedFilterIds = new HashSet<>();
        if (selectedValues != null) appliedFilterIds.addAll(selectedValues.keySet());
    }

    /** A selected price range is pulled back inside the bounds of its filter's current range. */
    public final void clampPriceRange() {
        if (filters == null) return;
        for (Filter f : filters) {
            if (f.getFilterType() != Filter.FilterType.RANGE || f.getPriceRange() == null) continue;
            PriceRange bounds = f.getPriceRange();
            // Looks the selection up under the bounds' hash code, which works because a price
            // range keeps its key whatever its bounds are. With bounds 200–800, a selection of
            // 100–1000 becomes 200–800 and one of 300–900 becomes 300–800; the selected object is
            // changed in place.
            FilterValueWrapper selected = childAdapter.selectedValues.get(bounds.hashCode());
            if (selected instanceof PriceRange) {
                PriceRange range = (PriceRange) selected;
                if (range.getMin() < bounds.getMin()) range.setMin(bounds.getMin());
                if (range.getMax() > bounds.getMax()) range.setMax(bounds.getMax());
            }
        }
    }

    /** Finds the delivery-date filter and its position; both are cleared when it is absent. */
    public final void updateEddFilter() {
        // Reset first, so a delivery filter missing from a reloaded list leaves no stale
        // reference; only the first match is kept.
        eddFilter = null;
        eddFilterPosition = -1;
        if (filters == null) return;
        for (int i = 0; i < filters.size(); i++) {
            if (EDD_FILTER_KEY.equalsIgnoreCase(filters.get(i).getKey())) {
                eddFilter = filters.get(i);
                eddFilterPosition = i;
                return;
            }
        }
    }

    /** The configured note for delivery dates that are no longer available. */
    public final String getEddNoteMessage() {
        PlpConfig config = RemoteConfigs.getPlpConfig();
        if (config == null || config.getEddConfig() == null) return "";
        // Any selection at all, ignoring hidden values, switches to the with-filters wording. A
        // missing config or a null message yields "".
        String message = childAdapter.selectedValues.isEmpty()
                ? config.getEddConfig().getNoExpressDeliveryOptionsPresentMessage()
                : config.getEddConfig().getNoExpressDeliveryOptionsPresentWithAppliedFiltersMessage();
        return message != null ? message : "";
    }

    public final boolean hasEddChanged() {
        // Missing details count as a null pincode, and TextUtils.equals treats two nulls as equal,
        // so null to null is no change.
        String before = initialDeliveryDetails != null ? initialDeliveryDetails.getPincode() : null;
        String now = deliveryDetails != null ? deliveryDetails.getPincode() : null;
        return !TextUtils.equals(before, now);
    }

    // endregion

    // region selection state

    public final int getSelectedPosition() {
        // Returns -1 until the parent adapter exists, which getCurrentFilter treats as no filter.
        return parentAdapter != null ? parentAdapter.selectedPosition : -1;
    }

    public final Filter getCurrentFilter() {
        int position = getSelectedPosition();
        // Returns null when there are no filters or the position is outside the list.
        return filters != null && position > -1 && position < filters.size() ? filters.get(position) : null;
    }

    /**
     * Keys alone cannot show a price change, since a price range keeps its key whatever its bounds
     * are, so the bounds are compared too; hidden link values and the delivery pincode count as
     * well.
     */
    public final boolean hasPendingChanges(HashSet<Integer> initialIds) {
        // For example, if the sheet opened with key set {5} and a 100–500 range and the user drags
        // the range to 100–400, the key sets are equal but the max differs, so the result is true.
        // Set equality ignores order. When no range was selected at opening, the baseline is 0–0.
        boolean priceChanged = false;
        for (FilterValueWrapper value : childAdapter.selectedValues.values()) {
            if (value instanceof PriceRange) {
                PriceRange range = (PriceRange) value;
                priceChanged = range.getMin() != initialMinPrice || range.getMax() != initialMaxPrice;
            }
        }
        return !childAdapter.selectedValues.keySet().equals(initialIds) || priceChanged
                || hiddenFilters.size() != initialHiddenCount || hasEddChanged();
    }

    public final void setClearAllVisible(boolean visible) {
        btnClearAll.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void updateApplyButton(boolean hasChanges) {
        // With nothing to apply, the button is disabled and drawn at half opacity.
        btnApplyFilters.setEnabled(hasChanges);
        btnApplyFilters.setAlpha(hasChanges ? 1.0f : 0.5f);
    }

    public final void refreshControls() {
        // Clear all shows while anything is selected, any hidden value remains or the pincode
        // differs. A null starting set is treated as empty, so then any selection counts as a
        // change.
        setClearAllVisible(!childAdapter.selectedValues.isEmpty() || !isExtraParamsEmpty() || hasEddChanged());
        updateApplyButton(hasPendingChanges(initialFilterIds != null ? initialFilterIds : new HashSet<Integer>()));
    }

    /** Jumps to the filter with this key, as a filter's action data asks. */
    public final void handleActionData(String key) {
        // The first case-insensitive match wins. It goes through onEvent, so the position and the
        // value list update exactly as for a tap.
        if (filters == null || key == null) return;
        for (int i = 0; i < filters.size(); i++) {
            if (key.equalsIgnoreCase(filters.get(i).getKey())) {
                onEvent(i, filters.get(i));
                return;
            }
        }
    }

    // endregion

    // region showing values

    /**
     * Shows the filter's values, or its price range when it has no values. A filter switch drops
     * the previous search; a new one is started only for filters that show a search box.
     */
    public final void showFilterValues(Filter filter, boolean scrollToTop) {
        if (filter == null) return;
        currentFilterKey = filter.getKey();
        ArrayList<FilterValueWrapper> items = new ArrayList<>();
        // Falls back from the value list to the price range, and then to the filter itself as the
        // only row, so the list is never empty.
        if (filter.getFilterValues() != null && !filter.getFilterValues().isEmpty()) {
            items.addAll(filter.getFilterValues());
        } else if (filter.getPriceRange() != null) {
            items.add(filter.getPriceRange());
        } else {
            items.add(filter);
        }
        // Expanded rows and the nested path belong to the previous filter; without clearing them,
        // navigation state would carry over into the new list.
        childAdapter.expandedParents.clear();
        childAdapter.pathStack.clear();
        childAdapter.items = items;
        childAdapter.singleSelect = filter.isSingleSelect();
        childAdapter.showHeader = filter.shouldShowSelectAll();
        childAdapter.notifyDataSetChanged();
        if (scrollToTop) {
            childFilterList.scrollToPosition(0);
        }
        // Keeps the highlighted title in step with the values now shown, including when
        // showFilterValues is reached from onEvent.
        parentAdapter.selectedPosition = selectedParentPosition;
        parentAdapter.notifyDataSetChanged();
        txtNoSearchResult.setVisibility(View.GONE);
        childFilterList.setVisibility(View.VISIBLE);
        AppUtils.hideSoftInput(getActivity());
        // Disposing before anything else stops a debounced search of the previous filter, still
        // pending, from replacing this filter's values.
        searchDisposables.clear();
        searchBar.searchField.setText("");
        searchBar.searchField.clearFocus();
        if (filter.shouldShowSearchBox()) {
            searchDisposables.add(createSearchSubscription(filter));
            searchBar.setVisibility(View.VISIBLE);
            // A filter without a title gets the hint formatted with "".
            searchBar.setSearchFieldHint(getString(R.string.filter_search_hint,
                    filter.getTitle() != null ? filter.getTitle() : ""));
        } else {
            searchBar.setVisibility(View.GONE);
        }
    }

    /**
     * Waits for 300 ms of quiet typing and skips repeats; the filter's values whose name contains
     * the text (ignoring case) go to the child list, all of them for an empty text.
     */
    public final io.reactivex.disposables.Disposable createSearchSubscription(final Filter filter) {
        // debounce runs on RxJava's computation scheduler by default, so the matching in
        // ValueSearch runs off the main thread and only the result is moved back. Typing "re",
        // "red" and back to "re" within 300 ms emits "re" once after the pause; if "re" was the
        // last emitted text, distinctUntilChanged drops it.
        return searchBar.getPublishRelay().debounce(300L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .map(new ValueSearch(filter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FilterSearchConsumer(this, 0), new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error only gets printed, but it still ends the stream, so search
                        // stays dead until the next filter switch subscribes again.
                        throwable.printStackTrace();
                    }
                });
    }

    /** The values of one filter matching a typed text. */
    public static final class ValueSearch implements Function<String, List<FilterValueWrapper>> {
        public final Filter filter;

        public ValueSearch(Filter filter) {
            this.filter = filter;
        }

        @Override
        public List<FilterValueWrapper> apply(String term) {
            ArrayList<FilterValueWrapper> result = new ArrayList<>();
            if (filter.getFilterValues() == null) return result;
            // "  Red " becomes "red" and matches "Dark Red". With a non-empty query, values with a
            // null name never match.
            String query = term == null ? "" : term.trim().toLowerCase(Locale.getDefault());
            for (FilterValue value : filter.getFilterValues()) {
                String name = value.getName();
                if (query.isEmpty() || (name != null && name.toLowerCase(Locale.getDefault()).contains(query))) {
                    result.add(value);
                }
            }
            return result;
        }
    }

    public final void showEddBottomSheet(EddBottomSheet.Input input) {
        // The sheet is shown on the parent's fragment manager, not this sheet's child manager, and
        // receives its input under "EddBottomSheet.input".
        PlpPincodeBottomSheet sheet = new PlpPincodeBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelable("EddBottomSheet.input", input);
        sheet.setArguments(bundle);
        sheet.show(getParentFragmentManager(), PlpPincodeBottomSheet.class.getName());
    }

    // endregion

    // region listeners

    /** A filter title was tapped. */
    @Override
    public final void onEvent(int position, Filter filter) {
        // Stored first, because showFilterValues copies this field into the parent adapter.
        selectedParentPosition = position;
        showFilterValues(filter, true);
    }

    /**
     * Updates the current filter's badge; filters that refresh on each selection reload the counts,
     * and FilterSelectionCallback rolls the change back when that fails.
     */
    @Override
    public final void onSelectionChanged(SelectionAction action, FilterValueWrapper item,
                                         LinkedHashMap<Integer, FilterValueWrapper> updated) {
        Filter filter = getCurrentFilter();
        if (filter != null) {
            // Counts come from the updated map the adapter passes in; a filter with nothing left
            // gets a badge of 0 instead of null.
            Integer count = computeFilterCounts(updated, hiddenFilters).first.get(filter.getKey());
            parentAdapter.updateCount(count != null ? count : 0, getSelectedPosition(), filter.getKey());
            if (filter.shouldRefreshOnEachSelection()) {
                // Recorded before the request goes out, like clearAll does, so the response is
                // tied to this filter.
                currentFilterKey = filter.getKey();
                fetchFilteredResults(buildQueryParams(false), new FilterSelectionCallback(this, item, action));
            }
        }
        refreshControls();
    }

    /** The delivery header asks for another pincode. */
    @Override
    public final void onFilterReset() {
        // Only the current address id and the final true are filled in; every other input is null.
        showEddBottomSheet(new EddBottomSheet.Input(null, null, null,
                deliveryDetails != null ? deliveryDetails.getAddressId() : null, null, null, true));
    }

    /** The child list cleared the current filter's selection. */
    @Override
    public final void onClear() {
        Filter filter = getCurrentFilter();
        if (filter != null) {
            // Only the current filter's badge is reset; other filters keep their counts.
            parentAdapter.updateCount(0, getSelectedPosition(), filter.getKey());
        }
        refreshControls();
    }

    public void onApplyClick() {
        // Without pending changes the sheet just closes and the target gets no result.
        if (hasPendingChanges(initialFilterIds != null ? initialFilterIds : new HashSet<Integer>())) {
            HashMap<String, String> queryMap = new HashMap<>();
            for (Map.Entry<String, Object> e : buildQueryParams(true).entrySet()) {
                // The values are already strings, so String.valueOf only narrows the map's value
                // type to match the intent extra.
                queryMap.put(e.getKey(), String.valueOf(e.getValue()));
            }
            HashMap<String, String> labels = new HashMap<>(queryMap);
            addAnalyticsParams(labels);
            Intent intent = new Intent();
            intent.putExtra("result-query-map", (Serializable) queryMap);
            intent.putExtra(KEY_DELIVERY_DETAILS, deliveryDetails);
            Fragment target = getTargetFragment();
            // With no target fragment the result is dropped, but the sheet still closes below.
            if (target != null) {
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            }
        }
        // Allowing state loss lets the sheet close even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Clears every selection and the hidden link values and reloads; the copy lets
     * ApiCallbackDispatcher (kind 2) restore them when the reload fails.
     */
    public void clearAll() {
        Filter filter = getCurrentFilter();
        if (filter != null) currentFilterKey = filter.getKey();
        // The copy is taken before clearing; after that it is the only record of the old
        // selection.
        HashMap<Integer, FilterValueWrapper> copy = new HashMap<>(childAdapter.selectedValues);
        childAdapter.selectedValues.clear();
        childAdapter.notifyDataSetChanged();
        hiddenFilters.clear();
        // The query is built after both clears, so it carries no selections or hidden values, only
        // the brand and the listing parameters.
        fetchFilteredResults(buildQueryParams(false), new ApiCallbackDispatcher(2, this, copy));
    }

    /** Unapplied changes ask for confirmation; the answer arrives as a DialogAction. */
    public void onCancel() {
        // With no adapter, before the view exists, cancel simply closes the sheet.
        if (childAdapter != null && hasPendingChanges(initialFilterIds != null ? initialFilterIds : new HashSet<Integer>())) {
            FilterConfirmationDialog dialog = new FilterConfirmationDialog();
            Bundle bundle = new Bundle();
            // The dialog receives the total, which includes hidden link values, not only visible
            // selections.
            bundle.putInt("ConfirmationFragment.count", computeFilterCounts(childAdapter.selectedValues, hiddenFilters).second);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), FilterConfirmationDialog.class.getName());
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Subscribe
    public void onConfirmation(DialogAction action) {
        // Answers other than APPLY and CLOSE leave the sheet open.
        switch (action) {
            case APPLY:
                onApplyClick();
                break;
            case CLOSE:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    // endregion

    // region lifecycle

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here so every field is ready before onViewCreated uses it.
        handleBundle();
    }

    /** Cancel (back, outside touch) goes through onCancel instead of closing at once. */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog gets this fragment and kind 1 along with the bottom-sheet theme.
        ContainerDialog dialog = new ContainerDialog(this, requireContext(), R.style.BottomSheetDialogTheme, 1);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetBehavior behavior = ((BottomSheetDialog) dialogInterface).getBehavior();
                // Expanded on show so the sheet opens at full height instead of its peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.addBottomSheetCallback(new BottomSheetExpandOnDrag(behavior));
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filters_bottom_sheet_v3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding comes first because every line below uses the bound views.
        unbinder = new FiltersBottomSheetFragment_ViewBinding(this, view);

        parentAdapter = new FilterParentAdapter(this);
        recyclerViewParent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewParent.setAdapter(parentAdapter);

        childAdapter = new FilterValueAdapter();
        childAdapter.inflater = LayoutInflater.from(getContext());
        childAdapter.selectionListener = this;
        childAdapter.itemChangeListener = this;
        // The same consumer class serves both callbacks, told apart by kind 0 and kind 1; kind 0
        // is also what receives the search results.
        childAdapter.filterCallback = new FilterSearchConsumer(this, 0);
        childAdapter.rangeCallback = new FilterSearchConsumer(this, 1);
        childFilterList.setLayoutManager(new LinearLayoutManager(getContext()));
        childFilterList.setAdapter(childAdapter);

        searchBar.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The keyboard shows a Done action, and its editor action goes to the listener built with
        // this fragment and kind 4.
        searchBar.setOnEditorActionListener(new EditorActionListener(this, 4));

        // The sheet opens on the listing's applied values; they are the state apply and cancel
        // compare with.
        childAdapter.selectedValues.clear();
        childAdapter.selectedValues.putAll(selectedFilterValues);
        // A copy, so later edits to the adapter's map leave the baseline intact.
        initialFilterIds = new HashSet<>(childAdapter.selectedValues.keySet());
        // If several ranges are selected, the last one in map order sets the baseline.
        for (FilterValueWrapper value : childAdapter.selectedValues.values()) {
            if (value instanceof PriceRange) {
                initialMinPrice = ((PriceRange) value).getMin();
                initialMaxPrice = ((PriceRange) value).getMax();
            }
        }
        restoreAppliedState(childAdapter.selectedValues);
        updateEddFilter();

        // With no filters, nothing is shown and the parent adapter keeps no items.
        if (filters != null && !filters.isEmpty()) {
            selectedParentPosition = 0;
            if (defaultNavigationKey != null) {
                for (int i = 0; i < filters.size(); i++) {
                    if (defaultNavigationKey.equalsIgnoreCase(filters.get(i).getKey())) {
                        selectedParentPosition = i;
                        break;
                    }
                }
            }
            parentAdapter.items = filters;
            // Badges are set before showFilterValues refreshes the parent adapter, so the first
            // drawing already shows the counts.
            parentAdapter.badgeCounts = computeFilterCounts(childAdapter.selectedValues, hiddenFilters).first;
            showFilterValues(filters.get(selectedParentPosition), true);
        }

        // The view model is scoped to the activity, and the observer is tied to the view's
        // lifecycle, so it stops once the view is destroyed.
        EddViewModel eddViewModel = new ViewModelProvider(requireActivity()).get(EddViewModel.class);
        eddViewModel.getResultEvent().observe(getViewLifecycleOwner(), new FilterEventObserver(this, 1));
        refreshControls();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only while the sheet is started, so a confirmation answered while it
        // is stopped is never delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, mirroring the registration made after super.onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose, because a disposed CompositeDisposable rejects later
        // additions and the view may be created again.
        searchDisposables.clear();
        disposables.clear();
        if (unbinder != null) {
            // Set to null so a second call skips the unbind.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    // endregion
}
