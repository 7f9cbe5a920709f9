/*
 * Handles clicks for an ExitConfirmDialog button: kind 0 only dismisses, and any other kind calls
 * the dialog listener's onConfirm and then dismisses.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {

    public final int actionType;
    public final ExitConfirmDialog dialog;

    public DialogActionClickListener(ExitConfirmDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                // onConfirm runs before the dialog is dismissed, and the dialog's listener must be
                // non-null here.
                dialog.listener.onConfirm();
                dialog.dismiss();
            }
        }
    }
}
