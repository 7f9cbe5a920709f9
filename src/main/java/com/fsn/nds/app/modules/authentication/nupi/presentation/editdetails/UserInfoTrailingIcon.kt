/*
 * Picks the trailing icon and its click action for a user detail field according to its
 * UserFieldType. The name field toggles between a clear icon and an edit icon that requests focus.
 * The gender icon opens a bottom sheet through the activity. The date icon opens the platform
 * DatePickerDialog, seeded from the field's text or today's date, with DatePickedCallback wrapped
 * in DateSetListenerAdapter as its listener. Any other type gets no icon.
 */
package com.fsn.nds.app.modules.authentication.nupi.presentation.editdetails

import android.app.DatePickerDialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.fsn.nds.R
import com.fsn.nds.app.ui.commonviews.NfInputTextFieldState
import com.fsn.nds.app.ui.commonviews.NfTrailingIcon
import java.util.Calendar
import java.util.HashMap

@Composable
internal fun UserInfoTrailingIcon(
    type: UserFieldType,
    nameInput: NfInputTextFieldState,
    dateState: MutableState<String>,
    genderState: MutableState<String>,
    editable: Boolean,
    onChange: (String) -> Unit,
    isFocused: MutableState<Boolean>,
    focusRequester: FocusRequester,
    activity: AppCompatActivity,
    context: Context
) {
    when (type) {
        UserFieldType.NAME -> {
            // The clear icon appears only while the field is focused and has text; any other state
            // shows the edit icon.
            if (isFocused.value && nameInput.text.isNotEmpty()) {
                NfTrailingIcon(
                    res = R.drawable.ic_cross_filled_dark,
                    contentDesc = "cross icon",
                    onIconClicked = remember(dateState, nameInput, genderState, editable) {
                        {
                            nameInput.clearInput()
                        }
                    }
                )
            } else {
                NfTrailingIcon(
                    res = R.drawable.ic_edit_grey,
                    contentDesc = "Edit icon",
                    onIconClicked = { focusRequester.requestFocus() }
                )
            }
        }

        UserFieldType.GENDER -> {
            NfTrailingIcon(
                res = R.drawable.ic_dropdown_icon,
                contentDesc = "Dropdown Icon",
                onIconClicked = {
                    showGenderBottomSheetDialog(nameInput, activity)
                }
            )
        }

        UserFieldType.DATE -> {
            // The callback survives recompositions until one of its keys changes, while the
            // adapter on the next line is recreated on every recomposition.
            val callback = remember(nameInput, dateState, onChange) {
                DatePickedCallback(nameInput, onChange, dateState)
            }
            val dateSetListener = DateSetListenerAdapter(callback)
            val text = nameInput.text
            // Current value is expected as dd/MM/yyyy; month is stored zero-based
            val map = HashMap<String, Int>()
            // The map is filled only after all three parts parse, so any failure leaves it empty
            // and every dialog value falls back to today.
            try {
                val split = text.split("/")
                val dayOfMonth = Integer.parseInt(split[0])
                // For example, "05/03/1990" gives day 5, month 2 and year 1990, since the dialog
                // expects zero-based months.
                val month = Integer.parseInt(split[1]) - 1
                val year = Integer.parseInt(split[2])
                map["dayOfMonth"] = dayOfMonth
                map["month"] = month
                map["year"] = year
            } catch (_: Exception) {
            }
            // The current date is read at composition time, not when the icon is clicked.
            val instance = Calendar.getInstance()
            NfTrailingIcon(
                res = R.drawable.ic_dropdown_icon,
                contentDesc = "Dropdown Icon",
                onIconClicked = {
                    DatePickerDialog(
                        context,
                        dateSetListener,
                        map["year"] ?: instance.get(Calendar.YEAR),
                        map["month"] ?: instance.get(Calendar.MONTH),
                        map["dayOfMonth"] ?: instance.get(Calendar.DAY_OF_MONTH)
                    ).show()
                }
            )
        }

        else -> {
        }
    }
}
