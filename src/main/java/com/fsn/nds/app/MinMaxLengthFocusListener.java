/*
 * Shows or clears an address field's error on focus change. Gaining focus moves the hint onto the
 * layout when the text is empty and turns the error off. Losing focus applies the first check that
 * fails: empty text gets the field's own message, a length out of bounds gets the type's error
 * message, and a regex mismatch gets its regex message. Passing every check turns the error off.
 */
package com.fsn.nds.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fsn.nds.app.widgets.AddressField;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

/**
 * Focus validation of an address field with a minimum and a maximum length. Gaining focus clears the
 * error; losing it checks, in order: empty, trimmed length in [min, max], then the regex (Default skips it).
 */
public final class MinMaxLengthFocusListener implements View.OnFocusChangeListener {
    public final EditText editText;
    public final TextInputLayout layout;
    public final String hint;
    public final AddressField field;
    public final int min;
    public final int max;
    public final InputValidationType regex;

    public MinMaxLengthFocusListener(TextInputEditText editText, TextInputLayout layout, String hint, AddressField field, int min, int max, InputValidationType regex) {
        this.editText = editText;
        this.layout = layout;
        this.hint = hint;
        this.field = field;
        this.min = min;
        this.max = max;
        this.regex = regex;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A null editable counts as empty.
        String text = editText.getText() != null ? editText.getText().toString() : "";
        if (hasFocus) {
            if (TextUtils.isEmpty(text)) {
                layout.setHint(hint);
                editText.setHint("");
            }
            layout.setErrorEnabled(false);
        } else if (TextUtils.isEmpty(text)) {
            layout.setError(field.getErrorMessage());
        } else if (!FieldValidator.hasMinLength(text, min) || !InputValidator.isValid(text, max)) {
            layout.setError(regex.getErrorMsg());
        } else if (regex != InputValidationType.Default && !Pattern.compile(regex.getRegex()).matcher(text).matches()) {
            layout.setError(regex.getRegexErrorMsg());
        } else {
            layout.setErrorEnabled(false);
        }
    }
}
