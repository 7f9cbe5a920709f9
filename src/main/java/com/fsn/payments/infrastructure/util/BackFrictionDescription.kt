package com.fsn.payments.infrastructure.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Shows string with the part from the first occurrence of boldStartPosition to its end in bold and
 * color; when boldStartPosition does not occur, the plain string is shown.
 */
fun TextView.setBackFrictionBottomSheetDescription(string: String, boldStartPosition: String, color: Int) {
    val start = string.indexOf(boldStartPosition)
    if (start < 0) {
        text = string
        return
    }
    val spannable = SpannableString(string)
    spannable.setSpan(StyleSpan(Typeface.BOLD), start, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(ForegroundColorSpan(color), start, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannable
}
