/*
 * Routes debounced clicks on the product bottom sheet to one of two fragment handlers, chosen by
 * actionType: 0 runs add-to-bag and every other value runs view-details.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BottomSheetClickListener extends DebouncingOnClickListener {
    /**
     * Selects the handler. Any value other than 0 falls through to view details.
     */
    public final int actionType;
    public final ProductDescriptionBottomSheetDialogFragment fragment;

    @Override
    public final void doClick(View view) {
        int actionType = this.actionType;
        ProductDescriptionBottomSheetDialogFragment productDescriptionBottomSheetDialogFragment = this.fragment;
        switch (actionType) {
            case 0:
                productDescriptionBottomSheetDialogFragment.onAddToBagClick();
                return;
            default:
                productDescriptionBottomSheetDialogFragment.onViewDetailsClick();
                return;
        }
    }

    public BottomSheetClickListener(ProductDescriptionBottomSheetDialogFragment productDescriptionBottomSheetDialogFragment, int actionType) {
        this.actionType = actionType;
        this.fragment = productDescriptionBottomSheetDialogFragment;
    }
}
