/*
 * Settings for one validation. Each constructor fixes the type and fills only the fields that type
 * reads; the rest stay zero or null.
 */
package com.fsn.nds.app.widgets.widget.input.validator;

public final class ValidationRule {
    public final ValidationType type;
    public String message;
    public int minLength;
    public int minValue;
    public int maxValue;
    public String pattern;

    /**
     * Fields such as message, bounds or pattern are assigned afterwards through the public fields.
     */
    public ValidationRule(ValidationType type) {
        this.type = type;
    }

    /**
     * Defaults to a MIN_LENGTH check with a minimum of two characters.
     */
    public ValidationRule() {
        this.minLength = 2;
        this.type = ValidationType.MIN_LENGTH;
    }

    public ValidationRule(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.type = ValidationType.VALUE_RANGE;
    }

    public ValidationRule(String pattern) {
        this.pattern = pattern;
        this.type = ValidationType.REGEX;
    }
}
