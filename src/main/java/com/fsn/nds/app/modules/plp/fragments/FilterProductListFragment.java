/*
 * Product list screen that reads filters from a query string in its arguments and applies them to
 * the first page of results. initPresenter splits the string into "_filter" pairs and other params
 * and hands both to filterController before any load. When page 1 arrives with no selection yet,
 * handleProductListResponse builds filterQueryString, maps each value back to its key and selects
 * matching values from the response's filter tree. It then clears filterParams so this runs once.
 * Paging is off under the new-arrivals sort.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.text.TextUtils;

import com.fsn.nds.app.modules.plp.SortOption;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValue;
import com.fsn.nds.app.objects.PriceRange;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FilterProductListFragment extends ProductListFragment {
    /**
     * Query-string pairs whose key does not end in "_filter"; replaced with a fresh map each time
     * initPresenter parses a query.
     */
    public HashMap customParams = new HashMap();
    /**
     * Raw "_filter" pairs with their values still joined by "_"; emptied after page 1 applies
     * them, which keeps that step from running again on later pages.
     */
    public HashMap filterParams = new HashMap();
    /**
     * Pipe-joined form of filterParams, e.g. color_filter=red_blue gives "color_filter:red,blue";
     * null until page 1 is handled, and returned by getSelectedSortKey.
     */
    public String filterQueryString;

    /**
     * Filter key to its split values, e.g. "color_filter" to [red, blue]; the lists come from
     * Arrays.asList, so they have a fixed size.
     */
    public final HashMap filterValuesByKey = new HashMap();

    /**
     * Reverse index from value to filter key. Values are removed as they match the response's
     * filters, so what remains are values with no match; getFilterMap returns it.
     */
    public final HashMap filterValueKeys = new HashMap();

    public static final int placeholderIndex = 0;

    @Override
    public boolean isPagingEnabled() {

        // Only the new-arrivals sort turns paging off, which is the sort
        // WidgetProductListFragment2 forces.
        return filterController.sortOption != SortOption.newArrivalsOption;
    }

    @Override
    public void handleProductListResponse(ProductListResponse data) {
        super.handleProductListResponse(data);
        // The marker set in initPresenter belongs only to the load that carried the URL filters,
        // so it is dropped from params once any response arrives.
        if (filterController.params.containsKey("is_filtered_url")) {
            filterController.params.remove("is_filtered_url");
        }
        // apply the filters passed as custom params once, on the first page
        final int currPage = Integer.parseInt((String) filterController.params
                .get("currentPage"));
        // Runs only on page 1, with query filters pending and no user selection; currentPage must
        // be a numeric string or parseInt throws NumberFormatException.
        if (currPage == 1 && this.filterParams.size() > 0
                && this.selectedFilterValues.size() == 0) {
            String queryString = null;
            if (this.filterParams != null) {
                StringBuilder builder = new StringBuilder();
                // Example: {color_filter=red_blue, size_filter=m} becomes
                // "color_filter:red,blue|size_filter:m"; the order of the keys follows HashMap
                // iteration and is not fixed.
                for (Iterator i = this.filterParams.keySet().iterator(); i.hasNext(); ) {
                    String key = (String) i.next();
                    // A "|" goes before every key but the first, detected by the builder already
                    // holding text.
                    if (!builder.toString().isEmpty()) {
                        builder.append("|");
                    }
                    builder.append(key);
                    builder.append(":");
                    String value = (String) this.filterParams.get(key);
                    if (value != null) {
                        builder.append(value.replaceAll("_", ","));
                    }
                }
                queryString = builder.toString();
            }
            this.filterQueryString = queryString;
            // Every value maps to its key; a value listed under two keys keeps whichever key comes
            // last in iteration.
            if (this.filterValuesByKey != null) {
                for (Iterator i = this.filterValuesByKey.keySet().iterator(); i.hasNext(); ) {
                    String key = (String) i.next();
                    List values = (List) this.filterValuesByKey.get(key);
                    if (values != null) {
                        for (Iterator j = values.iterator(); j.hasNext(); ) {
                            String value = (String) j.next();
                            this.filterValueKeys.put(value, key);
                        }
                    }
                }
            }
            for (Filter filter : filterList) {
                if (filter.getKey().equalsIgnoreCase("price_filter")
                        && filterParams.containsKey("price_filter")) {
                    // Only a value in "min-max" form with two digits-only parts is used; any other
                    // value adds no price filter.
                    String[] priceTemplate = TextUtils.split((String) filterParams.get("price_filter"), "-");
                    if (priceTemplate.length == 2) {
                        if (TextUtils.isDigitsOnly(priceTemplate[0]) && TextUtils.isDigitsOnly(priceTemplate[1])) {
                            // Bounds are clamped to the filter's own range: with a range of 100 to
                            // 5000, "50-9000" gives a PriceRange of 100 to 5000, while "500-800"
                            // stays as given.
                            int minPrl = Integer.parseInt(priceTemplate[0]) < filter.getPriceRange().getMin() ? filter.getPriceRange().getMin() : Integer.parseInt(priceTemplate[0]);
                            int maxPrl = Integer.parseInt(priceTemplate[1]) > filter.getPriceRange().getMax() ? filter.getPriceRange().getMax() : Integer.parseInt(priceTemplate[1]);
                            addFilterValue(new PriceRange(minPrl, maxPrl));
                        }
                    }
                } else {
                    // Other filters are matched only when the query carried their key and the
                    // response gives the filter a non-empty value tree.
                    if (this.filterParams.containsKey(filter.getKey())) {
                        List values = (List) this.filterValuesByKey.get(filter.getKey());
                        if (values != null && filter.getFilterValues() != null && filter.getFilterValues().size() > 0) {

                            applyFilterValues(values, filter.getFilterValues());
                        }
                    }
                }

            }

            // The count is refreshed after all selections, and clearing filterParams makes the
            // size check above fail on later responses.
            updateFilterCount(hasHiddenProducts());
            this.filterParams.clear();
        }

    }

    /**
     * Walks the filter-value tree depth first and selects each value whose id is in values,
     * removing that id from filterValueKeys. A matching parent is also stored in filterSelections
     * under its hash code before its children are visited; a matching leaf is only added.
     */
    public final void applyFilterValues(List values, ArrayList<FilterValue> filterValues) {
        for (FilterValue filterValue : filterValues) {
            if (filterValue.getFilterValues() != null &&
                    filterValue.getFilterValues().size() > 0) {
                if (values.contains(filterValue.getId())) {
                    this.filterValueKeys.remove(filterValue.getId());
                    this.filterSelections.put(filterValue.hashCode(), filterValue);
                    this.addFilterValue(filterValue);
                }
                // Children are visited whether or not their parent matched, so a child id can be
                // selected under a parent that was not.
                applyFilterValues(values, filterValue.getFilterValues());
            } else {
                if (values.contains(filterValue.getId())) {
                    this.filterValueKeys.remove(filterValue.getId());
                    this.addFilterValue(filterValue);
                }
            }

        }

    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        if (getArguments() != null) {
            String query = getArguments().getString("BUNDLE_CUSTOM_PARAMS_STRING");
            HashMap map = (HashMap) getArguments().getSerializable("BUNDLE_CUSTOM_PARAMS_MAP");

            // The serialized map is applied before any params parsed from the query string.
            if (map != null && !map.isEmpty()) {
                filterController.applyParams(map);
            }

            if (query != null && query.length() > 0) {
                customParams = new HashMap();
                filterParams = new HashMap();
                // Example: "sort=new&color_filter=red_blue&x" gives customParams {sort=new},
                // filterParams {color_filter=red_blue} and filterValuesByKey {color_filter=[red,
                // blue]}; "x" has no "=" and is dropped, as is any pair holding a second "=".
                String[] params = query.split("&");
                for (int i = 0; i < params.length; i++) {
                    String param = params[i];
                    String[] current = param.split("=");
                    if (current.length == 2) {
                        if (current[0].endsWith("_filter")) {
                            filterParams.put(current[0], current[1]);
                            filterValuesByKey.put(current[0], Arrays.asList(current[1].split("_")));
                        } else
                            customParams.put(current[0], current[1]);
                    }
                }

                if (!customParams.isEmpty())
                    filterController.applyParams(customParams);

                if (filterParams.size() > 0) {
                    // The marker tells handleProductListResponse that this load carries URL
                    // filters; it is removed when the response comes back.
                    filterController.replaceFilters(filterParams);
                    filterController.params.put("is_filtered_url", "true");
                }
            }
        }

    }

    /**
     * Returns the filter string built on page 1 in place of a sort key; it is null before then.
     */
    @Override public final String getSelectedSortKey() {
        return filterQueryString;
    }

    @Override
    public final HashMap getFilterMap() {
        return filterValueKeys;
    }
}
