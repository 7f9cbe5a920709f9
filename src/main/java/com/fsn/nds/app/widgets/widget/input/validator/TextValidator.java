/*
 * Checks one piece of text against a single ValidationRule and reports the verdict. validate trims
 * the input, chooses a check by the rule's type, passes the result to the optional listener and
 * then returns it, so a listener sees the same verdict the caller gets.
 */
package com.fsn.nds.app.widgets.widget.input.validator;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

public final class TextValidator implements Validator  {
    public final ValidationRule rule;
    public ValidationListener2 listener;

    public TextValidator(ValidationRule rule) {
        this.rule = rule;
    }

    public final boolean validate(CharSequence cs) {
        // Surrounding whitespace never counts: with MIN_LENGTH 2, the input " a " trims to "a" and
        // fails.
        final String readText = cs.toString().trim();
        boolean isValid = true;
        switch (rule.type){
            case MOBILE_OR_EMAIL:
                // An all-digit entry must have exactly ten digits. Empty text counts as
                // digits-only with length 0, so it fails.
                if(TextUtils.isDigitsOnly(readText)){
                    if(readText.length()!=10){
                        isValid = false;
                    }
                } else {
                    isValid = Patterns.EMAIL_ADDRESS.matcher(readText).matches();
                }
                break;
            case MIN_LENGTH:
                isValid = readText.length() >= rule.minLength;
                break;
            case VALUE_RANGE:
                final int value;
                try {
                    value = Integer.parseInt(readText);
                    // Both bounds are inclusive. Non-numeric text, or a number too large for an
                    // int, throws, lands in the catch and fails.
                    isValid = (value >= rule.minValue && value <= rule.maxValue);
                } catch (Exception e){
                    isValid = false;
                }
                break;
            case REGEX:
                if(TextUtils.isEmpty(rule.pattern)){
                    isValid = false;
                } else {
                    // matches() requires the whole text to fit the pattern. After that, text
                    // containing any listed substring still fails, so "shop.in" fails even under
                    // ".*".
                    isValid = Pattern.compile(rule.pattern).matcher(readText).matches();
                    isValid = isValid && !((readText).contains("html") || readText.contains("javascript") || readText.contains(".com") || readText.contains(".pro") || readText.contains(".in"));
                }
                break;
        }
        ValidationListener2 listener = this.listener;
        if(listener!=null){
            // Success sends a null message and failure sends the rule's message, which may itself
            // be null.
            listener.onResult(isValid ? null : rule.message, isValid);
        }
        return isValid;
    }
}
