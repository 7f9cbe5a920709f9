/*
 * Routes a debounced button click to one of three actions on a BaseAddressFragment, chosen by the
 * mode fixed at construction.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddressButtonClickListener extends DebouncingOnClickListener {

    public final int mode;
    public final BaseAddressFragment fragment;

    public AddressButtonClickListener(BaseAddressFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        // Mode 0 saves and mode 1 cancels; every other value, negatives included, falls through to
        // the login action.
        switch (mode) {
            case 0:
                fragment.onSaveAddress();
                break;
            case 1:
                fragment.onCancelClick();
                break;
            default:
                fragment.onLoginClick();
                break;
        }
    }
}
