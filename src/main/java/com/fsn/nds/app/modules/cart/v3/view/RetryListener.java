/*
 * Single callback invoked to request a retry, with no arguments.
 */
package com.fsn.nds.app.modules.cart.v3.view;

public interface RetryListener {
    void onRetry();
}
