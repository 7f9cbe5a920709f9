/*
 * Handles the product list response for a filter state request made from FiltersFragment. On
 * success it clears the child adapter's single selections. On failure it replaces the adapter's
 * selected values with the snapshot passed in and redraws the list, which puts the selection back
 * to that earlier state.
 */
package com.fsn.nds.app.modules.filters.v2.fragments;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.FilterValueWrapper;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;
import com.fsn.nds.infrastructure.api.response.ProductListResponse;

import java.util.HashMap;

public final class FilterStateCallback extends ApiCallback<ProductListResponse> {
    public final int mode;
    public final FiltersFragment fragment;
    /**
     * Snapshot of selected values keyed by integer, used only to restore the adapter after an
     * error; it may be null.
     */
    public final HashMap<Integer, FilterValueWrapper> selections;

    public FilterStateCallback(FiltersFragment fragment, HashMap<Integer, FilterValueWrapper> selections, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.selections = selections;
    }

    @Override
    public void onSuccess(ProductListResponse response) {
        switch (mode) {
            case 0:
                fragment.childAdapter.singleSelections.clear();
                break;
            default:
                fragment.childAdapter.singleSelections.clear();
                break;
        }
    }

    @Override
    public void onError(ApiError error) {
        switch (mode) {
            case 0:
                fragment.childAdapter.selectedValues.clear();

                // With a null snapshot the adapter is left with no selected values.
                if (selections != null) {
                    fragment.childAdapter.selectedValues.putAll(selections);
                }

                fragment.childAdapter.notifyDataSetChanged();
                break;
            default:
                fragment.childAdapter.selectedValues.clear();

                if (selections != null) {
                    fragment.childAdapter.selectedValues.putAll(selections);
                }
                fragment.childAdapter.notifyDataSetChanged();
                break;
        }
    }
}
