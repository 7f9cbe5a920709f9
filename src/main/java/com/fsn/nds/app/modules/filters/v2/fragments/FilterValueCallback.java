package com.fsn.nds.app.modules.filters.v2.fragments;

import com.fsn.nds.app.modules.filters.v2.adapters.FilterListAdapter.SelectionListener.SelectionAction;
import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.Filter;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;

/**
 * Undoes a local selection change when the request that carried it fails; a success needs no
 * further work.
 */
public final class FilterValueCallback extends ApiCallback<ProductListResponse> {
    public final FiltersFragment fragment;
    public final FilterValueWrapper wrapper;
    public final SelectionAction action;

    public FilterValueCallback(FiltersFragment fragment, FilterValueWrapper filterValueWrapper, SelectionAction action) {
        this.fragment = fragment;
        this.wrapper = filterValueWrapper;
        this.action = action;
    }

    @Override
    public void onSuccess(ProductListResponse response) {
    }

    @Override
    public void onError(ApiError error) {
        // With no wrapper there is nothing to roll back. Selections are keyed by
        // wrapper.hashCode(), so the rollback relies on that hash staying the same.
        if (wrapper != null) {
            // Roll back the local selection change that the failed request was meant to apply
            if (SelectionAction.SELECT.equals(action))
                fragment.childAdapter.selectedValues.remove(wrapper.hashCode());
            else
                fragment.childAdapter.selectedValues.put(wrapper.hashCode(), wrapper);
            fragment.childAdapter.notifyDataSetChanged();

            // The rollback performs the opposite of the original action, and that decides which
            // way the count moves.
            SelectionAction inverted = action.invert();

            Filter filter = fragment.getSelectedFilter();

            if (filter != null) {
                String key = filter.getKey();
                // A missing key or count starts at 0. For example, a failed SELECT inverts to
                // DESELECT, so a count of 3 becomes 2.
                Integer count = key != null ? (Integer) fragment.parentAdapter.selectedCounts.get(key) : null;
                int newCount = count != null ? count : 0;
                newCount += (inverted == SelectionAction.SELECT) ? +1 : -1;

                // Only counts of zero or more are stored, so a missing count that drops to -1 is
                // never written.
                if (newCount > -1)
                    fragment.parentAdapter.setCountForKey(newCount, fragment.getSelectedParentIndex(), filter.getKey());

                // Reset stays visible only while this section still has at least one selection.
                fragment.setResetVisible(newCount > 0);
            }

            // Clear-all depends on whether any value is still selected in the child list.
            fragment.setClearAllVisible(!fragment.childAdapter.selectedValues.isEmpty());
        }
    }
}
