/*
 * Filters sheet for search results that reads the search term from its arguments and sends it as
 * the searchTerm request parameter and as the search_keyword analytics value.
 */
package com.fsn.nds.app.modules.filters.v3.fragments;

import com.fsn.nds.app.modules.plp.PlpRequestParams;

import java.util.HashMap;
import java.util.Map;

public class SearchResultsFiltersFragment extends FiltersBottomSheetFragment {
    public String searchTerm;

    @Override
    public final void handleBundle() {
        super.handleBundle();
        if (getArguments()!= null) {
            // This defaults to empty when the key is absent, and the field stays null when there
            // are no arguments.
            searchTerm = getArguments().getString("search-term", "");
        }
    }

    @Override
    public final void addCategoryParams(final HashMap<String, String> params) {
        PlpRequestParams.addCommonParams(params, "searchTerm", searchTerm, plpData);
    }

    @Override
    public final void addAnalyticsParams(final Map<String, String> params) {
        params.put("search_keyword", searchTerm);
        params.put("source", "SearchResults");
    }
}
