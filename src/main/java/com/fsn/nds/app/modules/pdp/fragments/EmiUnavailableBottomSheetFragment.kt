/*
 * Tells the user in a dismissible bottom sheet that EMI is unavailable. It fills the
 * R.string.emi_on_selected_card message with the minimum amount passed under MIN_EMI_AMOUNT and
 * closes when the close icon is tapped.
 */
package com.fsn.nds.app.modules.pdp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView

class EmiUnavailableBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.emi_unavailable_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "" default applies only when arguments exist without the key; with no arguments at
        // all, minEmiAmount is null.
        val minEmiAmount = arguments?.getString(MIN_EMI_AMOUNT,"")
        // The amount is inserted exactly as it was passed, with no formatting.
        val emiMessage = getString(R.string.emi_on_selected_card,minEmiAmount)
        requireView().findViewById<MaterialTextView>(ViewIds.txtEmiDisclaimer).text = emiMessage
        requireView().findViewById<AppCompatImageView>(ViewIds.iv_close).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Argument key under which callers pass the minimum EMI amount as a string.
         */
        const val MIN_EMI_AMOUNT = "min_emi_amount"
    }
}
