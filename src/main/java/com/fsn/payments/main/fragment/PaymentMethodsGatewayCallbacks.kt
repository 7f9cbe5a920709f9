/*
 * Receives payment-gateway events and sends each one to the matching part of the payments module.
 * A PayU native OTP result is wrapped in an Intent and posted to the EventBus. Alerts and
 * bank-page back presses go to PaymentEventsExecutor, and exceptions go to FirebaseLogger.
 * CashFree hash requests run as a coroutine in the fragment's CashFree view model.
 */
package com.fsn.payments.main.fragment

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.PayuPaymentEvent
import com.fsn.payments.viewmodel_v2.CashFreeJsonContinuation
import com.google.gson.JsonObject
import com.evleno.pg_facade.PaymentEventListener
import kotlinx.coroutines.launch

class PaymentMethodsGatewayCallbacks(private val fragment: PaymentMethodsFragment) : PaymentEventListener {
    override fun onPayUNativeOtpPaymentEvent(result: String?, resultCode: Int, failureType: String?) {
        val intentData = Intent()
        // Receivers of PayuPaymentEvent must read these exact extra keys, including the
        // all-lowercase "failuretype".
        intentData.putExtra("resultCode", resultCode)
        intentData.putExtra("result", result)
        intentData.putExtra("failuretype", failureType)
        val event = PayuPaymentEvent(intentData)
        EventBus.getInstance().send(event)
    }

    override fun onAlertViewPopup(alertText: String?, buttonText: String?, errorDesc: String?) {
        PaymentEventsExecutor.getInstance().onAlertViewPopup(alertText, buttonText, errorDesc)
    }

    override fun logException(e: Exception?) {
        FirebaseLogger.logException(e)
    }


    /**
     * Requests the CashFree payment hash through the cash free view model, if there is one.
     *
     * @param url URL of the hash request
     * @param encodedBody JSON object to be sent as body
     */
    override fun makeCashFreePaymentHashApiCall(url: String, encodedBody: JsonObject) {
        fragment.cashFreeViewModel?.let {
            // The work is tied to the view model's scope, so it is cancelled when that view model
            // is cleared. If the fragment has no CashFree view model, the request is dropped
            // without notice.
            it.viewModelScope.launch(block = CashFreeJsonContinuation(it, url, encodedBody))
        }
    }

    override fun onBankPageBackClicked(url: String?, subscriptionId: String?) {
        // The url and subscriptionId arguments are ignored; only the two fixed strings are passed
        // on.
        PaymentEventsExecutor.getInstance().onBankPageBackClicked("BankPagePayU", "usercancelled")
    }
}
