/*
 * Holds stateless payment helpers that wrap error fields into ErrorData, choose a gateway
 * singleton by code, map card type strings to CardTypes and build a masked card label.
 */
package `in`.pellalor.pgwrapper.utils

import com.evleno.pg_facade.PaymentGateway
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.evleno.pg_facade.razorpay.RazorPayPaymentHandler
import java.util.Locale

class PaymentUtils {
    object PaymentHelper {
        fun createErrorData(
            errorCode: String, errorMessage: String, errorTitle: String, stringRequest: String
        ): ErrorData = ErrorData(stringRequest, errorCode, errorTitle, errorMessage)

        /**
         * Null or empty codes give null, and any unrecognised non-empty code falls back to the
         * PayU manager. Both cashfree codes return the same config instance.
         */
        fun gatewayFor(gatewayCode: String?): PaymentGateway? = when (gatewayCode) {
            null, "" -> null
            "payu", "payu_marketplace" -> PayUPaymentManager.getInstance()
            CASH_FREE_SEAMLESS -> CashFreeConfig.getInstance()
            RAZORPAY -> RazorPayPaymentHandler.getInstance()
            "cashfree_payment_gateway" -> CashFreeConfig.getInstance()
            else -> PayUPaymentManager.getInstance()
        }

        fun cardTypeOf(apiType: String?): CardTypes {
            // Uppercased before matching, so "visa" and "Visa" both map to VISA. A null type
            // becomes an empty string and maps to UNKNOWN.
            val code = (apiType ?: "").uppercase(Locale.getDefault())
            return when (code) {
                "ENROUTE" -> CardTypes.ENROUTE
                "DINR", "DINERS CLUB", "DINERSCLUB" -> CardTypes.DINERS
                "JCB" -> CardTypes.JCB
                "AMEX", "AMERICAN EXPRESS", "AMERICANEXPRESS" -> CardTypes.AMEX
                "MAST", "MASTERCARD" -> CardTypes.MASTERCARD
                "MAES", "MAESTRO" -> CardTypes.MAESTRO
                "VISA" -> CardTypes.VISA
                "SMAE" -> CardTypes.SBIMAESTRO
                "LASER" -> CardTypes.LASER
                "RUPAY" -> CardTypes.RUPAY
                "DISCOVER" -> CardTypes.DISCOVER
                else -> CardTypes.UNKNOWN
            }
        }

        fun maskedCardLabel(cardType: String?, cardNumber: String?): String {
            // Only the exact lowercase "dc" gives Debit Card, and any other value, including null,
            // gives Credit Card. For example, ("dc", "1234") yields "Debit Card XXXX 1234".
            val kind = if (cardType == "dc") "Debit Card" else "Credit Card"
            return "$kind XXXX ${cardNumber ?: ""}"
        }

        const val RAZORPAY = "razorpay"
        const val CASH_FREE_SEAMLESS: String = "cashfree_seamless"
    }
}
