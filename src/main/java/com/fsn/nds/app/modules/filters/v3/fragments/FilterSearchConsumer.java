/*
 * Connects two callbacks to FiltersBottomSheetFragment. As an Rx Consumer it receives search
 * results and shows them in the child value list. As an ItemEventListener it handles item events,
 * and the action code given at construction decides how the event data is read.
 */
package com.fsn.nds.app.modules.filters.v3.fragments;

import android.view.View;
import android.widget.TextView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.repository.implementation.ApiCallbackDispatcher;
import com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.app.utils.ItemEventListener;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FilterSearchConsumer implements Consumer, ItemEventListener {
    public final int action;
    public final FiltersBottomSheetFragment fragment;

    @Override
    public final void accept(Object results) {
        // The incoming list replaces the adapter's items directly, and the whole list is redrawn
        // before visibility is decided.
        List<FilterValueWrapper> list = (List) results;
        FiltersBottomSheetFragment filtersBottomSheetFragment = this.fragment;
        FilterValueAdapter filterValueAdapter = filtersBottomSheetFragment.childAdapter;
        filterValueAdapter.items = list;
        filterValueAdapter.notifyDataSetChanged();
        // An empty result hides the list and shows message_filter_search_no_result formatted with
        // the current search term. Searching "xyz" with no match, for example, shows that message
        // with xyz. Any non-empty result hides the message and shows the list again.
        if (list.isEmpty()) {
            filtersBottomSheetFragment.txtNoSearchResult.setVisibility(View.VISIBLE);
            TextView textView = filtersBottomSheetFragment.txtNoSearchResult;
            textView.setText(filtersBottomSheetFragment.getString(R.string.message_filter_search_no_result, filtersBottomSheetFragment.searchBar.getSearchTerm()));
            filtersBottomSheetFragment.childFilterList.setVisibility(View.GONE);
            return;
        }
        filtersBottomSheetFragment.txtNoSearchResult.setVisibility(View.GONE);
        filtersBottomSheetFragment.childFilterList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onEvent(int position, Object data) {
        FiltersBottomSheetFragment filtersBottomSheetFragment = this.fragment;
        // action 1 handles a picked filter value, any other a filter's action data
        switch (action) {
            case 1:
                {
                    FilterValueWrapper filterValueWrapper = (FilterValueWrapper) data;
                    // eddPending is set before the fetch. An ApiCallbackDispatcher with code 1,
                    // the fragment and the picked value is then handed to fetchFilteredResults as
                    // its callback.
                    filtersBottomSheetFragment.eddPending = true;
                    ApiCallbackDispatcher apiDispatcher =
                            new ApiCallbackDispatcher(1, filtersBottomSheetFragment, filterValueWrapper);
                    filtersBottomSheetFragment.fetchFilteredResults(filtersBottomSheetFragment.buildQueryParams(false), apiDispatcher);
                    return;
                }
            default:
                {
                    Filter filter = (Filter) data;
                    // Events with no filter, or a filter without action data, are ignored.
                    if (filter != null && filter.getActionData() != null) {
                        filtersBottomSheetFragment.handleActionData(filter.getActionData());
                    }
                    return;
                }
        }
    }

    public FilterSearchConsumer(FiltersBottomSheetFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
