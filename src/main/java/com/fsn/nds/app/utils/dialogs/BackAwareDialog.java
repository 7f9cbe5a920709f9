package com.fsn.nds.app.utils.dialogs;

import android.content.Context;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatDialog;

/**
 * An {@link AppCompatDialog} whose cancel goes to an {@link OnBackPressedDispatcher}
 * while that dispatcher has enabled callbacks.
 */
public final class BackAwareDialog extends AppCompatDialog {

    // Callbacks registered here take over cancel().
    public OnBackPressedDispatcher backPressedDispatcher = new OnBackPressedDispatcher();

    public BackAwareDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * When no callback is enabled, cancel behaves like a plain dialog cancel. Otherwise the dialog
     * is not cancelled here; the back press is only dispatched.
     */
    @Override
    public void cancel() {
        if(backPressedDispatcher.hasEnabledCallbacks()) {
            backPressedDispatcher.onBackPressed();
        } else {
            super.cancel();
        }
    }
}
