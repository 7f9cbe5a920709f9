/*
 * Resolves display strings and the header language for payment screens. A vernacular callback
 * found on the current payment parameters takes priority; without one, the code falls back to
 * Android resources, the given key, or "en".
 */
package com.fsn.payments

import android.content.Context
import com.fsn.payments.callbacks.PaymentsVernacularCallback
import com.fsn.payments.payment.CreateOrderAndProcessPayment

object PaymentLanguageHelper {
    @JvmStatic
    fun getStringFromResourceId(context: Context?, resourceId: Int, vararg args: Any?): String {
        var str = ""

        // When a callback is set it alone decides the text, and a null result becomes an empty
        // string.
        if (getVernacularCallBack() != null) {
            val vernacularCallBack = getVernacularCallBack() ?: return str
            return vernacularCallBack.getVernacularString(context, resourceId, args) ?: str
        }
        if (context == null) return str
        val defaulString = context.getString(resourceId)
        return formatString(defaulString, args) ?: str
    }

    @JvmStatic
    fun getStringFromResourceValue(defaultKey: String?): String {
        var result = ""
        if (getVernacularCallBack() != null) {
            return getVernacularCallBack()?.getVernacularStringDirect(defaultKey) ?: result
        } else if (defaultKey != null)
            return defaultKey

        return result
    }

    @JvmStatic
    fun getLangForHeader(): String {
        return if (getVernacularCallBack() != null) {
            return getVernacularCallBack()?.getLangForHeader() ?: ""
        } else
            "en"
    }

    /**
     * If the pattern and args do not match, for example "%d items" with a String argument,
     * String.format throws and the unformatted pattern is returned.
     */
    private fun formatString(string: String, args: Array<out Any?>): String? {
        return try {
            String.format(string, *args)
        } catch (e: Exception) {
            string
        }
    }

    private fun getVernacularCallBack(): PaymentsVernacularCallback? {
        return CreateOrderAndProcessPayment.getInstance()?.paymentParameters?.callbackListeners?.paymentsVernacularCallback
    }
}
