/*
 * Compares a "yyyy/MM/dd" date string with today's date and returns true only when today falls
 * strictly after it; an empty string returns false.
 */
package com.fsn.nds.app.utils

import com.fsn.nds.extensions.formatCurrentDate
import java.text.SimpleDateFormat
import java.util.Locale

object DateChecker {
    fun isFutureDate(date: String): Boolean {
        if (date.isEmpty()) {
            return false
        }
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        val currentDate = formatter.parse(date)
        val today = formatter.parse(formatCurrentDate(Locale.getDefault()))
        return today?.after(currentDate) ?: false
    }
}
