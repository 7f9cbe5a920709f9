/*
 * Checks an address field on focus change with only a lower length bound. It hands every focus
 * event to a MinMaxLengthFocusListener built with the same edit text, layout, hint, field, minimum
 * and regex.
 */
package com.fsn.nds.app;

import android.view.View;

import com.fsn.nds.app.widgets.AddressField;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Focus validation of an address field with only a minimum length (the MinMaxLengthFocusListener checks, no maximum). */
public final class MinLengthFocusListener implements View.OnFocusChangeListener {
    private final MinMaxLengthFocusListener check;

    public MinLengthFocusListener(TextInputEditText editText, TextInputLayout layout, String hint, AddressField field, int min, InputValidationType regex) {
        // With Integer.MAX_VALUE as the maximum, the upper-length test passes for any text, so
        // emptiness, the trimmed minimum and the regex decide.
        this.check = new MinMaxLengthFocusListener(editText, layout, hint, field, min, Integer.MAX_VALUE, regex);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        check.onFocusChange(view, hasFocus);
    }
}
