package com.fsn.nds.app.modules.orders.v3.presentation

/**
 * Timing of the order confirmation page's widget calls.
 */
object ApiInterface {
    /** The least time the coupon popup waits before it is shown over the page. */
    const val MINIMUM_THRESHOLD_VALUE_MS = 1000L
}
