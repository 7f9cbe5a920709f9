package com.fsn.nds.app.modules.home.myaccount

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider
import com.fsn.nds.app.modules.home.myaccount.myprofile.viewmodel.MyProfileViewModel
import java.util.Calendar
import java.util.Date

/**
 * Date of birth picker of the profile screens. It opens on the profile's birth date (today when
 * there is none), allows no future date, and hands the picked date to the activity's profile view
 * model, which emits it on phoneLiveData.
 */
class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private lateinit var profileViewModel: MyProfileViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        profileViewModel = AuthViewModelProvider().getMyProfileViewModel(requireActivity())
        val calendar = Calendar.getInstance()
        profileViewModel.birthDate?.let { calendar.time = it }
        val dialog = DatePickerDialog(
            requireContext(),
            this,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        dialog.datePicker.maxDate = Date().time
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The month stays zero-based, as the view model's setDob expects.
        profileViewModel.setDob(year, month, dayOfMonth)
    }
}
