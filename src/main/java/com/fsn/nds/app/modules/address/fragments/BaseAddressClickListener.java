/*
 * Holds a BaseAddressFragment as the target of a plain view click listener.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.view.View;

import androidx.annotation.NonNull;

public final class BaseAddressClickListener implements View.OnClickListener {

    public final BaseAddressFragment fragment;

    public BaseAddressClickListener(@NonNull BaseAddressFragment target) {
        fragment = target;
    }

    @Override
    public final void onClick(View v) {
        throw null;
    }
}
