package com.fsn.payments.callbacks;

/** A one-value callback; the payment widgets pass it the expanded state, a balance or a click event. */
public interface Callback<T> {
    void onCall(T value);
}
