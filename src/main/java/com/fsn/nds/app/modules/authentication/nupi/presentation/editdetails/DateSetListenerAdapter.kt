/*
 * Adapts a Kotlin function of view, year, month and day to DatePickerDialog.OnDateSetListener,
 * passing each callback through unchanged.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import android.app.DatePickerDialog
import android.widget.DatePicker

internal class DateSetListenerAdapter(private val function: (DatePicker, Int, Int, Int) -> Unit) :
        DatePickerDialog.OnDateSetListener{
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        function.invoke(view, year, month, dayOfMonth)
    }
}
