/*
 * Validates an address field as the user types. Each text change picks a check by the field's
 * validation mode and reads the length bounds from the field where the mode needs them. It then
 * passes the outcome, together with the field, to the rule's onFieldValidated callback. A null
 * mode and DEFAULT both count as valid.
 */
package com.fsn.nds.app;

import android.text.Editable;
import android.text.TextWatcher;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.InputValidator.ValidationMode;
import com.fsn.nds.app.widgets.AddressField;

/**
 * Text watcher of widgets.AddressField.addTextValidator: on every edit it checks the field's text
 * against its validation mode and reports the result to the rule.
 */
public final class ExploreClickListener implements TextWatcher {
    public final ValidationMode mode;
    public final FieldValidator.ValidationRule rule;
    public final AddressField field;

    public ExploreClickListener(ValidationMode mode, FieldValidator.ValidationRule rule, AddressField field) {
        this.mode = mode;
        this.rule = rule;
        this.field = field;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = field.getText();
        boolean valid;
        // No mode means no check, but the rule still gets a valid report.
        if (mode == null) {
            valid = true;
        } else {
            switch (mode) {
                case EMAIL:
                    // Only this case tests the changed sequence s; every other case reads the
                    // field's own text.
                    valid = AppUtils.isValidEmail(s);
                    break;
                case LINE_1:
                    valid = FieldValidator.hasMinLength(text, 1);
                    break;
                case LINE_2:
                    // The trimmed length must be at least five: " ab c " trims to "ab c" (4) and
                    // fails.
                    valid = FieldValidator.hasMinLength(text, 5);
                    break;
                case MIN_MAX_LENGTH:
                    // The minimum counts trimmed characters but the maximum counts raw ones; with
                    // min 2 and max 4, "abcde" fails on the maximum.
                    valid = FieldValidator.hasMinLength(text, field.getMinLength()) && InputValidator.isValid(text, field.getMaxLength());
                    break;
                case MIN_LENGTH:
                    valid = FieldValidator.hasMinLength(text, field.getMinLength());
                    break;
                case LENGTH:
                    // The length must match exactly and is untrimmed, so one extra space makes it
                    // fail.
                    valid = InputValidator.hasLength(text, field.getLength());
                    break;
                case MAX_LENGTH:
                    valid = InputValidator.isValid(text, field.getMaxLength());
                    break;
                default:
                    valid = true;
            }
        }
        rule.onFieldValidated(valid, field);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
