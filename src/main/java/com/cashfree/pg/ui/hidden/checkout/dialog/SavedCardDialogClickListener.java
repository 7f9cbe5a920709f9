package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.view.View;

/**
 * Action 0 (close) and action 1 (cancel) only dismiss. Any other value, such as 2 from confirm,
 * passes the card to the listener and then dismisses.
 */
public final class SavedCardDialogClickListener implements View.OnClickListener {

    public final int actionType;
    public final SavedCardDeleteDialog dialog;

    public SavedCardDialogClickListener(SavedCardDeleteDialog dialog, int actionType) {

        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            default: {
                dialog.listener.onCardSelected(dialog.savedCard);
                dialog.dismiss();
                break;
            }
            case 0:
            case 1: {
                dialog.dismiss();
                break;
            }
        }
    }
}
