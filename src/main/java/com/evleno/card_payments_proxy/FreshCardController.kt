/*
 * Sets the library-wide base URL and wraps an optional FreshCardLayout. It exposes the layout's
 * card BIN and controls the visibility of its save-card checkbox.
 */
package com.evleno.card_payments_proxy

import android.content.Context
import android.view.View
import com.evleno.card_payments_proxy.model.CardPaymentHandler
import com.evleno.card_payments_proxy.model.CardPaymentViewCallbacks
import com.evleno.card_payments_proxy.model.CardRemoteConfigDataProxy
import `in`.pellalor.pgwrapper.FreshCardLayout
import `in`.pellalor.pgwrapper.network.NetworkConfig

class FreshCardController(
    context: Context,
    baseUrl: String,
    domain: String,
    amount: Double,
    val callbacks: CardPaymentViewCallbacks?,
    cardRemoteConfig: CardRemoteConfigDataProxy
) : CardPaymentHandler {

    /**
     * While this is null, setCvvVisible does nothing and getCardBin returns an empty string.
     */
    var cardLayout: FreshCardLayout? = null

    /**
     * This writes the base URL into the library-wide NetworkConfig, so whichever controller or
     * saved-card provider was constructed last sets it for all of them.
     */
    init {
        NetworkConfig.baseUrl = baseUrl
    }

    fun setCvvVisible(status: Boolean) {
        cardLayout?.apply {
            saveCardCheckBox.visibility = if (status) View.VISIBLE else View.GONE
        }
    }

    fun getCardBin(): String {
        return cardLayout?.getCardBin() ?: ""
    }

    class FreshCardControllerBuilder(val context: Context){

        var callbacks: CardPaymentViewCallbacks? = null
        var baseUrl: String? = null
        var domain: String? = null
        var amount = 0.0
    }
}
