/*
 * Receives the result of a product-list request made after a filter value was selected or
 * deselected, and on failure reverts that change, while success does nothing. On error it restores
 * the child adapter's selection map (keyed by the wrapper's hash code) and steps the parent
 * adapter's badge count for the current filter in the reverse direction. It then refreshes the
 * clear-all visibility and the apply-button state from the fragment.
 */
package com.fsn.nds.app.modules.filters.v3.fragments;

import com.fsn.nds.app.modules.filters.v3.adapters.FilterParentAdapter;
import com.fsn.nds.app.modules.filters.v3.adapters.FilterValueAdapter.HeaderClickListener.SelectionAction;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;

import java.util.HashSet;

public final class FilterSelectionCallback extends ApiCallback<ProductListResponse> {

    public final FiltersBottomSheetFragment fragment;
    public final SelectionAction action;
    public final FilterValueWrapper wrapper;

    public FilterSelectionCallback(final FiltersBottomSheetFragment fragment, final FilterValueWrapper wrapper,
                                   final SelectionAction action) {
        super();
        this.fragment = fragment;
        this.wrapper = wrapper;
        this.action = action;

    }

    @Override
    public final void onSuccess(final ProductListResponse response) {
    }


    @Override
    public final void onError(final ApiError error) {
        // With no wrapper, nothing is rolled back or refreshed.
        if (wrapper != null) {
            // Roll back the selection change that failed
            if (SelectionAction.SELECT.equals(action)) {
                fragment.childAdapter.selectedValues.remove(Integer.valueOf(wrapper.hashCode()));
            } else {
                fragment.childAdapter.selectedValues.put(wrapper.hashCode(), wrapper);
            }
            fragment.childAdapter.notifyDataSetChanged();
            // The count moves opposite to the failed action, so a failed SELECT is undone with a
            // decrement and a failed deselect with an increment.
            final SelectionAction uiAction = action.invert();
            final Filter filter = fragment.getCurrentFilter();
            if (filter != null) {
                final FilterParentAdapter adapter = fragment.parentAdapter;
                // Stays at 0 when the filter has no key or the key has no badge entry.
                int selectionCount = 0;
                final String key = filter.getKey();
                if (key != null) {
                    Integer i = adapter.badgeCounts.get(key);
                    if (i != null) {
                        selectionCount = i;
                    }
                }
                // SELECT adds one and anything else subtracts one: a count of 3 becomes 4 or 2,
                // and a missing count of 0 becomes 1 or -1.
                final int updatedCount = SelectionAction.SELECT == uiAction ? (selectionCount + 1) : (selectionCount - 1);
                // A result below zero is dropped, so a failed SELECT with no badge entry (0
                // becomes -1) leaves the badge unchanged.
                if (updatedCount > -1) {
                    final String k = filter.getKey();
                    fragment.parentAdapter.updateCount(updatedCount, fragment.getSelectedPosition(), k);
                }
            }
            // Clear all stays visible while any value is still selected or the fragment's extra
            // params are not empty.
            fragment.setClearAllVisible(!fragment.childAdapter.selectedValues.isEmpty() || !fragment.isExtraParamsEmpty());
            HashSet<Integer> ids = fragment.initialFilterIds;
            // A null initial ID set is compared as empty when deciding whether changes are
            // pending.
            if (ids==null) {
                ids = new HashSet<>();
            }
            fragment.updateApplyButton(fragment.hasPendingChanges(ids));
        }
    }
}
