/*
 * Debounced click handler that sends a tap in AddressListFragment to one of its actions, chosen by
 * the type fixed at construction: 0 adds an address, 1 saves, and any other value cancels.
 */
package com.fsn.nds.app.modules.address.fragments;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.internal.DebouncingOnClickListener;

public final class AddressListClickListener extends DebouncingOnClickListener {

    /**
     * Set once per bound view, so one fragment can own several listeners that differ only in type.
     */
    public final int type;
    public final AddressListFragment fragment;

    public AddressListClickListener(
        @NonNull AddressListFragment target,
        final int type) {
        this.type = type;
        fragment = target;
    }

    @Override
    public final void doClick(@NonNull View v) {
        switch (type) {
            case 0:
                fragment.addAddress();
                break;
            case 1:
                fragment.onSaveAddress();
                break;
            default:
                fragment.onCancel();
                break;
        }
    }
}
