package com.fsn.payments.infrastructure.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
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

/**
 * The COD nudge: the message with its first occurrence of boldText in bold, then the CTA text, which runs onCtaClick
 * when tapped. An empty boldText or ctaText adds no span.
 */
fun setSpannableStringForCodNudge(textView: TextView, message: String?, boldText: String, ctaText: String, onCtaClick: () -> Unit) {
    val builder = SpannableStringBuilder(message.orEmpty())
    val boldStart = if (boldText.isEmpty()) -1 else builder.indexOf(boldText)
    if (boldStart >= 0) {
        builder.setSpan(StyleSpan(Typeface.BOLD), boldStart, boldStart + boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (ctaText.isNotEmpty()) {
        if (builder.isNotEmpty()) builder.append(' ')
        val ctaStart = builder.length
        builder.append(ctaText)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onCtaClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
            }
        }, ctaStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
    textView.text = builder
}
