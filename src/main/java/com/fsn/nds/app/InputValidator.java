package com.fsn.nds.app;

/**
 * Length checks for input fields, and the validation modes a field can be set up with.
 */
public final class InputValidator {

    private InputValidator() {
    }

    public enum ValidationMode {
        EMAIL, LINE_1, LINE_2, MIN_MAX_LENGTH, MIN_LENGTH, LENGTH, MAX_LENGTH, DEFAULT
    }

    /**
     * True when the text is exactly length characters long; a null text fails.
     */
    public static boolean hasLength(CharSequence text, int length) {
        return text != null && text.length() == length;
    }

    /**
     * True when the text is at most maxLength characters long; a null text fails.
     */
    public static boolean isValid(CharSequence text, int maxLength) {
        return text != null && text.length() <= maxLength;
    }
}
