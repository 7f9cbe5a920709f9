/*
 * Reacts to focus changes on address form fields, with the behaviour picked by the mode given at
 * construction. Modes 0 and 1 call mapFieldNames on the fragment when a field loses focus outside
 * validation, and mode 2 hides the soft keyboard when its view gains focus. Any other mode checks
 * the pin code field on focus loss, setting an error for an empty value, a failed
 * InputValidator.hasLength check with 6, or a PinCode regex mismatch. The listener reads shared
 * fragment state, the validating flag and the counter that skips early focus changes, and updates
 * that counter.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.InputValidationType;
import com.fsn.nds.app.InputValidator;
import com.fsn.nds.app.analytics.EventTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AddressFocusListener implements View.OnFocusChangeListener {

    public final int mode;
    public final BaseAddressFragment fragment;

    public AddressFocusListener(BaseAddressFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (mode) {
            case 0:
                // Nothing happens while the fragment runs its own validation pass or when the
                // field gains focus, so only leaving the field outside validation reaches
                // mapFieldNames.
                if (fragment.validating || hasFocus) {
                } else {
                    fragment.mapFieldNames();
                    EventTracker.PageType currentPage = (EventTracker.PageType) fragment.getCurrentPage();
                }
                return;
            case 1:
                if (fragment.validating || hasFocus) {
                } else {
                    fragment.mapFieldNames();
                    EventTracker.PageType currentPage = (EventTracker.PageType) fragment.getCurrentPage();
                }
                return;
            case 2:
                // Only gaining focus matters in this mode; losing focus does nothing.
                if (hasFocus) {
                    AppUtils.hideSoftInput(fragment.getActivity());
                }
                return;
            default:
                // The first two focus changes are ignored
                if (fragment.counter < 2) {
                    // The counter lives on the fragment, so every default-mode listener of the
                    // same fragment shares it; once it reaches 2 this branch never increments it
                    // again.
                    fragment.counter++;
                } else {
                    // The checks run in order and stop at the first failure, so at most one error
                    // is set: empty first, then length, then the regex, each only on focus loss.
                    if (!hasFocus && TextUtils.isEmpty(fragment.afPinCode.getText())) {
                        fragment.afPinCode.setError(fragment.afPinCode.getErrorMessage());
                    } else if (!hasFocus && !InputValidator.hasLength(fragment.afPinCode.getText(), 6)) {
                        fragment.afPinCode.setError(InputValidationType.PinCode.getErrorMsgPlain());
                    } else if (!hasFocus) {
                        // The pattern is compiled on each focus loss that reaches this branch, and
                        // matches() requires the whole text to fit the regex, not just part of it.
                        Pattern patt = Pattern.compile(InputValidationType.PinCode.getRegex());
                        Matcher match = patt.matcher(fragment.afPinCode.getText());
                        if (!match.matches()) {
                            fragment.afPinCode.setError(InputValidationType.PinCode.getErrorMsgPlain());
                        }
                    }
                    if (!fragment.validating) {
                        if (hasFocus || fragment.afPinCode.getNFEdittext().binding.errorText.getVisibility() != View.VISIBLE) {
                        } else {
                            fragment.afPinCode.getNFEdittext().getMessage();
                            EventTracker.PageType currentPage = (EventTracker.PageType) fragment.getCurrentPage();
                        }
                    }
                }
                return;
        }
    }
}
