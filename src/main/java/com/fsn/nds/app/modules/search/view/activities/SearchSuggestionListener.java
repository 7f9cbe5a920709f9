/*
 * Handles taps on both adapters and uses mode to pick the branch. Mode 0 reports a suggestion
 * search and passes the results adapter's list as recent items. Any other mode reports a history
 * search with no list. The flag argument is ignored.
 */
package com.fsn.nds.app.modules.search.view.activities;

import com.fsn.nds.app.analytics.SearchAnalyticsData;
import com.fsn.nds.app.modules.search.view.adapters.SearchSuggestionAdapter;
import com.fsn.nds.app.objects.SearchSuggestion;

import java.util.ArrayList;

public final class SearchSuggestionListener implements SearchSuggestionAdapter.SuggestionClickListener {
    public final int mode;
    public final SearchActivity activity;

    @Override
    public final void onSuggestionSelected(int pos, SearchSuggestion searchSuggestion, boolean flag) {
        ArrayList arrayList;
        switch (this.mode) {
            case 0:
                // The empty list stands in when resultsAdapter is null, so openSuggestion never
                // gets null in this branch.
                ArrayList list = new ArrayList();
                SearchSuggestionAdapter searchSuggestionAdapter = activity.resultsAdapter;
                if (searchSuggestionAdapter != null) {
                    arrayList = searchSuggestionAdapter.suggestions;
                } else {
                    arrayList = list;
                }
                activity.openSuggestion(pos, searchSuggestion, SearchAnalyticsData.SearchMethod.SearchedFromSuggestions, arrayList);
                return;
            default:
                int defaultFlag = SearchActivity.DEFAULT_FLAG;
                // History taps pass null as recent items, so searchAnalyticsData.recentItems stays
                // null.
                activity.openSuggestion(pos, searchSuggestion, SearchAnalyticsData.SearchMethod.SearchedFromHistory, null);
                return;
        }
    }

    public SearchSuggestionListener(final SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
