package com.fsn.nds.app;

import com.fsn.nds.app.widgets.AddressField;

/**
 * Text-change validation of the address form fields (widgets.AddressField.addTextValidator): each edit
 * reports whether the field's text passes its validation mode.
 */
public final class FieldValidator {

    private FieldValidator() {
    }

    public interface ValidationRule {
        void onFieldValidated(boolean valid, AddressField field);
    }

    /** The same callback under the name the address forms implement. */
    public interface OnValidationListener extends ValidationRule {
    }

    /** True when the trimmed text has at least min characters; a null text fails. */
    public static boolean hasMinLength(CharSequence text, int min) {
        return text != null && text.toString().trim().length() >= min;
    }
}
