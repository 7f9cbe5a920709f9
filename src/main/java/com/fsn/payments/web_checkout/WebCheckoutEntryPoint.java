/*
 * Entry point whose single method injects the web checkout activity.
 */
package com.fsn.payments.web_checkout;

public interface WebCheckoutEntryPoint {
    void injectWebCheckout();
}
