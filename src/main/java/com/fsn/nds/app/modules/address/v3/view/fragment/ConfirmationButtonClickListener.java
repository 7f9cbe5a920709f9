/*
 * Routes a debounced button click on a ConfirmationFragment to close or apply, by the mode fixed
 * at construction.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmationButtonClickListener extends DebouncingOnClickListener {

    public final int mode;
    public final ConfirmationFragment fragment;

    public ConfirmationButtonClickListener(ConfirmationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        // Only mode 0 closes; every other mode value applies.
        switch (mode) {
            case 0:
                fragment.onClose();
                break;
            default:
                fragment.onApply();
                break;
        }
    }
}
