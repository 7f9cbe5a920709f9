/*
 * Open bottom-sheet fragment that builds its BottomSheetDialog with the theme from getTheme, which
 * is BottomSheetDialogTheme unless a subclass overrides getTheme to restyle it.
 */
package com.fsn.payments.otp_section

import android.app.Dialog
import android.os.Bundle
import com.fsn.payments.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class RoundedBottomSheetDialog: BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), this.theme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
