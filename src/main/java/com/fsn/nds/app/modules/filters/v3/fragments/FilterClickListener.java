/*
 * Routes debounced taps on the filter sheet's buttons to the fragment, with the view type fixed at
 * construction choosing apply (0), clear all (1) or cancel.
 */
package com.fsn.nds.app.modules.filters.v3.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FilterClickListener extends DebouncingOnClickListener {
    public final FiltersBottomSheetFragment fragment;

    public FilterClickListener(FiltersBottomSheetFragment fragment, int viewType) {
        super();
        this.viewType = viewType;
        this.fragment = fragment;
    }

    public final int viewType;

    @Override
    public final void doClick(View view) {
        // Any other type, including negative values, falls through to cancel.
        switch (viewType) {
            case 0:
                fragment.onApplyClick();
                break;
            case 1:
                fragment.clearAll();
                break;
            default:
                fragment.onCancel();
                break;
        }
    }
}
