package com.fsn.payments.callbacks;

/** Tells the host whether the user has saved payment methods to show. */
public interface ISavedPaymentMethodsCallback {
    void savedPaymentMethodsFound(boolean found);
}
