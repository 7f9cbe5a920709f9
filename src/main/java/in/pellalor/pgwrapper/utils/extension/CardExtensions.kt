/*
 * Converts the card flow's order into the gateway layer's OrderResponse2, and shows or clears an
 * error on a TextInputLayout.
 */
package `in`.pellalor.pgwrapper.utils.extension

import com.evleno.pg_facade.model.OrderResponse2
import com.evleno.pg_facade.payu.model.PayUPaymentRequestDTO2
import com.evleno.pg_facade.razorpay.model.RazorPayPaymentRequestDTO2
import com.google.android.material.textfield.TextInputLayout
import `in`.pellalor.pgwrapper.model.OrderResponseCardDTO

/** The card flow's order as the gateways take it; each gateway block is copied field by field. */
fun OrderResponseCardDTO.toOrderResponse2(): OrderResponse2 = OrderResponse2(
    cashFreePaymentRequestDTO,
    cashFreeSeamLessPaymentRequestDTO,
    razorPayPaymentRequestDTO?.let {
        // A null gateway block stays null. The arguments are positional, so their order has to
        // follow the DTO's constructor.
        RazorPayPaymentRequestDTO2(it.razorPayOrderId, it.amount, it.bankCode, it.isSave, it.consentToSaveCard)
    },
    payUPaymentRequestDTO?.let {
        PayUPaymentRequestDTO2(
            it.userCredentials, it.paymentHash, it.merchantCodesHash, it.cmnMobileSdk, it.detailsForMobileSdk,
            it.key, it.sUrl, it.fUrl, it.txnId, it.amount, it.productInfo, it.firstName, it.email, it.udf1,
            it.appVersion, it.paymentUrl, it.offerKey, it.pg, it.hash, it.bankCode, it.enforcePayMethod, it.isSave
        )
    },
    cashFreeToken,
    upiIntentPaymentUrl,
    orderId
)

/**
 * Switches the error area on and shows the message in it.
 */
fun TextInputLayout.showError(message: String) {
    isErrorEnabled = true
    error = message
}

/**
 * Undoes showError: the message is removed, then the error area is switched off.
 */
fun TextInputLayout.clearError() {
    error = null
    isErrorEnabled = false
}
