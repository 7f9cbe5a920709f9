/*
 * Forwards a click on one button of the two-button dialog to the shared callback. Each button gets
 * its own instance holding the callback, the created dialog and an index, so the callback knows
 * which dialog was clicked.
 */
package com.fsn.nds.app.utils;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogButtonListener implements View.OnClickListener {
    public final int buttonIndex;
    public final DialogToastUtils.TwoButtonCallback callback;
    public final AlertDialog dialog;

    public DialogButtonListener(DialogToastUtils.TwoButtonCallback callback, AlertDialog dialog, int index) {

        this.buttonIndex = index;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Index 0 calls onPositive, and every other index, including the 1 given to the negative
        // button, calls onNegative. Nothing here dismisses the dialog, so the callback must do it.
        switch (buttonIndex) {
            case 0:
                callback.onPositive(dialog);
                break;
            default:
                callback.onNegative(dialog);
                break;
        }

    }
}
