/*
 * The four checks TextValidator can run, selected through ValidationRule.type.
 */
package com.fsn.nds.app.widgets.widget.input.validator;

public enum  ValidationType {
    MIN_LENGTH,
    MOBILE_OR_EMAIL,
    VALUE_RANGE,
    REGEX
}
