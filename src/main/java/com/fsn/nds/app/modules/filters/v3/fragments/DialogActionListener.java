/*
 * Handles taps on the two buttons of FilterConfirmationDialog by posting a DialogAction to the
 * default EventBus, so subscribers learn which one was chosen. Code 0 posts CLOSE and also
 * dismisses the dialog. Any other code posts APPLY and leaves the dialog open.
 */
package com.fsn.nds.app.modules.filters.v3.fragments;

import android.view.View;

import com.fsn.nds.app.events.DialogAction;

import org.greenrobot.eventbus.EventBus;

public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final FilterConfirmationDialog filterConfirmationDialog;

    @Override
    public final void onClick(View view) {
        // action 0 closes the dialog, any other applies the filters
        switch (action) {
            case 0:
                {
                    EventBus.getDefault().post(DialogAction.CLOSE);
                    filterConfirmationDialog.dismiss();
                    return;
                }
            default:
                {
                    EventBus.getDefault().post(DialogAction.APPLY);
                    return;
                }
        }
    }

    public DialogActionListener(FilterConfirmationDialog filterConfirmationDialog, int action) {
        this.action = action;
        this.filterConfirmationDialog = filterConfirmationDialog;
    }
}
