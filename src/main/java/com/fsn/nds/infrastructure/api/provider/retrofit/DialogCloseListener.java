/*
 * Handles the two buttons of a dialog raised by an ApiObserver. The negative button only dismisses
 * the dialog. The positive button first opens the Play Store through the owner's stored context,
 * then dismisses.
 */
package com.fsn.nds.infrastructure.api.provider.retrofit;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.fsn.nds.app.utils.DialogToastUtils;

public final class DialogCloseListener implements DialogToastUtils.TwoButtonCallback {
    /**
     * The observer that showed the dialog. Its contextRef supplies the Context for opening the
     * store.
     */
    public final ApiObserver owner;

    public DialogCloseListener(ApiObserver apiObserver) {
        this.owner = apiObserver;
    }

    @Override
    public final void onNegative(AlertDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onPositive(AlertDialog dialog) {
        // Runs before dismiss, so the store opens while the dialog is still showing.
        ApiObserver.openPlayStore((Context)this.owner.contextRef.get());
        dialog.dismiss();
    }
}
