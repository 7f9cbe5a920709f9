package com.fsn.payments.infrastructure.util

import com.fsn.networking.model.ApiError
import com.fsn.payments.enums.PaymentMethods
import org.json.JSONArray

/** The cart value range the subtotal falls in, in steps of 500, for analytics; e.g. 740 gives "500-1000". */
fun getCartBucketValue(subTotal: Float): String {
    if (subTotal >= 5000f) return "5000+"
    val lower = (subTotal / 500f).toInt().coerceAtLeast(0) * 500
    return "$lower-${lower + 500}"
}

/** The payment methods named by the keys in the array, in its order; unknown keys are left out. */
fun getPaymentMethodList(keys: JSONArray): List<PaymentMethods> {
    val methods = ArrayList<PaymentMethods>()
    for (i in 0 until keys.length()) {
        val method = PaymentMethods.parsePaymentMethodKey(keys.optString(i))
        if (method != PaymentMethods.OTHERS && !methods.contains(method)) methods.add(method)
    }
    return methods
}

/** An ApiError for logging: the code and message of a failure, and the api (or source) it came from as its title. */
fun getError(errorCode: String?, errorMessage: String?, api: String?): ApiError =
    ApiError().setCode(errorCode).setMessage(errorMessage).setTitle(api)
