package com.fsn.payments.infrastructure.util

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.core.text.HtmlCompat

/**
 * The offer's discount message as styled text: the server sends it as HTML, and newlines become
 * line breaks, as for the other offer messages in CommonUtils.
 */
fun setSetSpannableToDiscountAmountMessage(message: String?, context: Context): SpannableStringBuilder =
    SpannableStringBuilder(
        HtmlCompat.fromHtml(message.orEmpty().replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
    )
