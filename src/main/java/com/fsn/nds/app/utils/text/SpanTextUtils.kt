/*
 * Builds display text for Android views: a date string with an optional day-of-month ordinal
 * suffix, and spannable text that joins pieces with spaces or covers the whole text with a color
 * or a text appearance. The functions keep no state. Each returns a new SpannableString or
 * SpannableStringBuilder, except that colorize and applyTextAppearance hand back an empty target
 * as it is.
 */
package com.fsn.nds.app.utils.text

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.fsn.nds.app.utils.text.style.TextAppearanceSpanCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object SpanTextUtils {

    /**
     * Formats [dateTimeSeconds] with [pattern]; a "$ord" in the pattern is replaced
     * with the English ordinal suffix of the day of month.
     */
    @JvmStatic
    fun formatDate(pattern: String, dateTimeSeconds: Long): String {
        var dateFormat = pattern
        val calendar = Calendar.getInstance()
        // The input is in seconds, so it is scaled to the milliseconds Calendar expects; for
        // example, 86400 becomes 86400000.
        calendar.timeInMillis = dateTimeSeconds * 1000
        if (dateFormat.contains("\$ord")) {
            val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
            // The days 11, 12 and 13 take "th" even though they end in 1 to 3; for example, 21
            // gives "st", 12 gives "th" and 23 gives "rd".
            val suffix = if (dayOfMonth in 11..13) "th"
            else when (dayOfMonth % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
            // The suffix goes in as raw letters, so $ord must sit inside single quotes in the
            // pattern for SimpleDateFormat to print it literally.
            dateFormat = dateFormat.replace("\$ord", suffix)
        }
        // Formats with the device's default locale and time zone.
        val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        return simpleDateFormat.format(calendar.time)
    }

    @JvmStatic
    fun joinWithSpaces(vararg sequences: CharSequence?): CharSequence {
        if (sequences.isEmpty()) {
            return ""
        }

        val spannableStringBuilder = SpannableStringBuilder()
        // Null entries are skipped without adding a space, so ("a", null, "b") gives "a b".
        for (it in sequences) {
            if (it != null) {
                // A space is added only once the builder already holds text, so an empty first
                // piece gets no space after it.
                if (spannableStringBuilder.isNotEmpty()) {
                    spannableStringBuilder.append(" ")
                }
                spannableStringBuilder.append(it)
            }
        }

        return spannableStringBuilder
    }

    @JvmStatic
    fun colorize(target: CharSequence, color: Int): CharSequence {
        if (target.isEmpty()) {
            return target
        }

        val spannable = SpannableString(target)
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either end uncolored.
        spannable.setSpan(ForegroundColorSpan(color), 0, target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun applyTextAppearance(res: Int, context: Context, target: CharSequence): CharSequence {
        if (target.isEmpty()) {
            return target
        }

        val spannable = SpannableString(target)
        spannable.setSpan(
                TextAppearanceSpanCompat(context, res), 0,
                target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

}
