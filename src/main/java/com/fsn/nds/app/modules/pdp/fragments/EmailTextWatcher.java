/*
 * Validates the notify-me email field on each text change. A valid address gives the field a grey
 * border and enables the proceed button. Anything else gives a red border and disables the button.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;

public final class EmailTextWatcher implements TextWatcher {
    public final NotifyMeFragment fragment;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * The whole current text is checked again on each change, whatever the start, before and count
     * values are.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean isValidEmail = AppUtils.isValidEmail(charSequence);
        NotifyMeFragment notifyMeFragment = this.fragment;
        if (isValidEmail) {
            notifyMeFragment.edEmailAddress.setBackground(ContextCompat.getDrawable(notifyMeFragment.getContext(), R.drawable.border_warm_grey_rectangle));
            notifyMeFragment.btnProceed.setEnabled(true);
            return;
        }
        // The button stays disabled until a later edit makes the text valid.
        notifyMeFragment.edEmailAddress.setBackground(ContextCompat.getDrawable(notifyMeFragment.getContext(), R.drawable.border_red_rectangle));
        notifyMeFragment.btnProceed.setEnabled(false);
    }

    public EmailTextWatcher(NotifyMeFragment notifyMeFragment) {
        this.fragment = notifyMeFragment;
    }
}
