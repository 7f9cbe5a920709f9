/*
 * Passes each change of the WhatsApp opt-in switch, whether made by the user or by code, to
 * OrderConfirmationFragment.setWhatsppOptin with the new checked state.
 */
package com.fsn.nds.app.modules.orders.fragments;

import android.widget.CompoundButton;

public final class WhatsappCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final OrderConfirmationFragment fragment;

    public WhatsappCheckListener(final OrderConfirmationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        this.fragment.setWhatsppOptin(compoundButton, isChecked);
    }
}
