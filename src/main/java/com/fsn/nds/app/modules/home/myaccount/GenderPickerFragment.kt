package com.fsn.nds.app.modules.home.myaccount

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.profile.GenderAdapter
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthViewModelProvider

/**
 * Gender picker of the profile screens. It lists the genders that the profile view model maps, the
 * profile's current one marked, and hands the picked one to the activity's profile view model
 * (onGenderSelected), which shows it in the gender row.
 */
class GenderPickerFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val profileViewModel = AuthViewModelProvider().getMyProfileViewModel(requireActivity())
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = GenderAdapter(listOf("Male", "Female", "Others"), profileViewModel.selectedGender) {
            profileViewModel.selectedGender = it
            dismiss()
        }
        return AlertDialog.Builder(requireContext()).setTitle(R.string.select_gender).setView(list).create()
    }
}
