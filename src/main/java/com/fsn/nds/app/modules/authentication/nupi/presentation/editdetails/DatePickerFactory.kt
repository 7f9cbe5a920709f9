package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

// Shared action body; [kind] 0 opens the date picker.
private class DatePickerFactory(val kind: Int, val context: Any, val listener: Any, val dateParts: Any, val fallbackDate: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
        // Each part missing from dateParts falls back to fallbackDate. The month stays zero-based,
        // as Calendar and DatePickerDialog both use it.
        val calendar = fallbackDate as Calendar
        val datePicker = DatePickerDialog(
            context as Context,
            listener as DatePickerDialog.OnDateSetListener,
            (dateParts as Map<String, Int>)["year"] ?: calendar[Calendar.YEAR],
            dateParts["month"] ?: calendar[Calendar.MONTH],
            dateParts["dayOfMonth"] ?: calendar[Calendar.DAY_OF_MONTH]
        )
        with(datePicker) {
            // Caps selection at the current moment, so no future date can be picked.
            datePicker.datePicker.maxDate = Date().time
            datePicker.show()
        }
                // Returns Unit so that both branches fit the () -> Any? signature.
                Unit
            }
            else -> {
                // kind 1: copy of kotlin-reflect internals (types.f, k1, model.r), run inside the library; no caller builds it
                Unit
            }
        }
    }
}
