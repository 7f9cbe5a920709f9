/*
 * Debounced click handler for the form buttons of BaseAddressFragment: type 0 saves the address, 1
 * cancels, and any other value starts login. The binding class creates one for each button, with
 * types 0, 1 and 2.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.internal.DebouncingOnClickListener;

public final class BaseAddressButtonListener extends DebouncingOnClickListener {

    public final int type;
    public final BaseAddressFragment fragment;

    public BaseAddressButtonListener(
        @NonNull final BaseAddressFragment target,
        final int type) {
        this.type = type;
        fragment = target;
    }

    @Override
    public final void doClick(@NonNull View v) {
        switch (type) {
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
