/*
 * Starts a CashFree payment in the hosting activity from the result of a saved net banking payment
 * request. The constructor's callbackType decides how the untyped result is read, and a null
 * result returns without doing anything.
 */
package com.fsn.payments.widget

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.fsn.payments.infrastructure.util.findContext
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.cashfree.model.CashFreePaymentHash
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash

internal class NetBankingPaymentAction(private val view: NetBankingSavedPaymentWidget, private val callbackType: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when(callbackType){
            // Type 0 expects a CashFreePaymentHash; its hash is appended to the shared
            // CashFreeConfig URL, which then starts the payment.
            0 -> {
                val pay = result as CashFreePaymentHash? ?: return
                val activity = findContext(view.context) as AppCompatActivity
                val cashFreeConfig = CashFreeConfig.getInstance()
                cashFreeConfig.url += pay.paymentHash
                cashFreeConfig.startPayment(activity, cashFreeConfig.url)
            } else ->
            {
                // Any other type expects a Result of CashFreeV2Hash; a failed Result gives null
                // and shows a short toast instead of launching checkout.
                val r = result as kotlin.Result<CashFreeV2Hash>? ?: return
                val cfPayment = r.getOrNull()
                if (cfPayment != null) {
                    val activity = findContext(view.context) as AppCompatActivity
                    val cashFreeConfig = CashFreeConfig.getInstance()
                    cashFreeConfig.launchCheckout(activity, cfPayment)
                } else {
                    Toast.makeText(view.context, "Something went wrong", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
