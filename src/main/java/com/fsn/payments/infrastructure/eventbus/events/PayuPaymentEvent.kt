/*
 * Holds an Android Intent in a var, so it can be replaced after construction.
 */
package com.fsn.payments.infrastructure.eventbus.events

import android.content.Intent

data class PayuPaymentEvent(
    var payuIntent: Intent
)
