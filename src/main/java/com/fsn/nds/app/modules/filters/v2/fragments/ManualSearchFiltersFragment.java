/*
 * Adapts the filters screen for manual search results by carrying the search term into tracking
 * data and request parameters.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import com.fsn.nds.app.modules.plp.PlpRequestParams;

import java.util.HashMap;
import java.util.Map;

public class ManualSearchFiltersFragment extends FiltersFragment {

    public String searchTerm;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void handleBundle() {
        super.handleBundle();
        // The parent's bundle handling runs first. Without arguments searchTerm stays null, and a
        // missing key gives an empty string.
        if (getArguments() != null)
            searchTerm = getArguments().getString("search-term", "");
    }

    @Override
    public void addTrackingParams(Map<String, String> trackingInfo) {
        trackingInfo.put("search_keyword", searchTerm);
        trackingInfo.put("source", "SearchResults");
    }

    @Override
    public void addCategoryId(HashMap<String, String> params) {
        PlpRequestParams.addCommonParams(params, "searchTerm", searchTerm, null);
    }
}
