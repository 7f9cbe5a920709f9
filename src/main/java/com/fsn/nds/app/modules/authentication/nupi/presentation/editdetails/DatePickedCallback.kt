/*
 * Takes a date picked in a DatePicker, formats it as day/month/year, writes it into both the
 * shared input state and the Compose text field, and then reports the change with true.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState

private class DatePickedCallback(private val announcer: NfInputTextFieldState,
                                 private val onDateChanged: (Boolean) -> Unit,
                                 private val dateState: MutableState<TextFieldValue>) :
        (DatePicker, Int, Int, Int) -> Unit {

    override fun invoke(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, hence the +1. Month 0 with day 7 gives "7/1/" followed
        // by the year, with no zero padding.
        val date = "${dayOfMonth}/${month + 1}/${year}"
        announcer.text = date
        // The selection goes to the end of the text, so the cursor sits after the new date.
        this.dateState.value = TextFieldValue(date, TextRange(date.length))
        onDateChanged(true)
    }

}
