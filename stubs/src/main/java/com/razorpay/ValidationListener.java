/*
 * Stand-in for the Razorpay Custom UI SDK's ValidationListener (served by no registry here).
 */
package com.razorpay;

import java.util.Map;

public interface ValidationListener {
    void onValidationSuccess();

    void onValidationError(Map<String, String> error);
}
