/*
 * Checks a Material text field when it loses focus and switches its TextInputLayout between hint
 * and error. When the field gains focus, only the hint is restored and any error is cleared. When
 * it loses focus, the text must first pass InputValidator.isValid against inputLength and then the
 * type's pattern, and each failure shows its own message from InputValidationType.
 */
package com.fsn.nds.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

/**
 * The field, layout, type and hint are fixed at construction, so each listener serves exactly one
 * field.
 */
public final class InputValidationListener implements View.OnFocusChangeListener {
    public final EditText editText;
    public final int inputLength;
    public final TextInputLayout textInputLayout;
    public final InputValidationType inputValidationType;
    public final String Hint;

    public InputValidationListener(TextInputEditText appCompatEditText, int length, TextInputLayout textInputLayout, InputValidationType inputValidationType, String hint) {
        this.editText = appCompatEditText;
        this.inputLength = length;
        this.textInputLayout = textInputLayout;
        this.inputValidationType = inputValidationType;
        Hint = hint;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText editText = this.editText;
        TextInputLayout textInputLayout = this.textInputLayout;
        InputValidationType inputValidationType = this.inputValidationType;
        // Gaining focus skips isValid, so errors appear only when leaving the field; leaving with
        // text that fails isValid falls through to the type's general error message.
        if (hasFocus || InputValidator.isValid(editText.getText(), this.inputLength)) {
            String hint1 = this.Hint;
            // When the field is focused and empty, the hint moves onto the layout and the
            // EditText's own hint is blanked, so only the layout shows it.
            if (hasFocus && TextUtils.isEmpty(editText.getText().toString())) {
                textInputLayout.setHint(hint1);
                editText.setHint("");
                textInputLayout.setErrorEnabled(false);
                return;
            }
            // Default and types with an empty pattern skip the pattern. Other types must match the
            // whole text, since matches() needs a full match. The pattern is compiled again on every focus loss.
            if (hasFocus || inputValidationType == InputValidationType.Default || TextUtils.isEmpty(inputValidationType.getRegex()) || Pattern.compile(inputValidationType.getRegex()).matcher(editText.getText()).matches()) {
                textInputLayout.setHint(hint1);
                textInputLayout.setErrorEnabled(false);
                return;
            } else {
                // Reached only on focus loss, when the text passed isValid but failed the type's
                // pattern.
                textInputLayout.setError(inputValidationType.getRegexErrorMsg());
                return;
            }
        }
        textInputLayout.setError(inputValidationType.getErrorMsg());
    }
}
