/*
 * Receives a validation verdict with the rule's message, or null when valid.
 */
package com.fsn.nds.app.widgets.widget.input.validator;

public interface ValidationListener2 {
    void onResult(String message, boolean success);
}
