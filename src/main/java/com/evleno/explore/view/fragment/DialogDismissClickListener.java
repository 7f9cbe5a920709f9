/*
 * Routes clicks in a product bottom sheet by action id: id 0 dismisses the sheet, and any other id
 * leaves it open and calls prepare on its view model.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int actionId;
    public final ProductBottomSheetFragment dialog;

    public DialogDismissClickListener(ProductBottomSheetFragment dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        ProductBottomSheetFragment dialog = this.dialog;
        // One class serves several buttons; the id is fixed when the listener is created.
        switch (actionId) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.viewModel.prepare();
                return;
        }
    }
}
