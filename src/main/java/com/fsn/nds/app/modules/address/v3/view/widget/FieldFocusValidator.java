package com.fsn.nds.app.modules.address.v3.view.widget;

import android.view.View;

import com.fsn.nds.app.InputValidationType;

import java.util.regex.Pattern;

/**
 * On blur, checks the exact trimmed length first and then the rule's pattern.
 */
public final class FieldFocusValidator implements View.OnFocusChangeListener {
    public final NFEdittext field;
    public final int length;
    public final InputValidationType rule;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Once focus is lost, check the exact length first, then the rule's pattern
        if (!hasFocus && field.getText().toString().trim().length() != length) {
            // The length error wins: with length 6, "12345" shows this message even if it matches
            // the pattern.
            field.setError(rule.getErrorMsgPlain());
        } else if (!hasFocus && rule != InputValidationType.Default
                && !Pattern.compile(rule.getRegex()).matcher(field.getText()).matches()) {
            // The pattern must match the whole trimmed text.
            field.setError(rule.getRegexErrorMsgPlain());
        } else if (!hasFocus) {
            field.setError(null);
        }
    }

    /**
     * @param length The expected length of the input.
     * @param rule   The validation rule to be applied.
     * @param field  The NFEdittext field to be validated.
     */
    public FieldFocusValidator(int length, InputValidationType rule, NFEdittext field) {
        this.field = field;
        this.length = length;
        this.rule = rule;
    }

}
