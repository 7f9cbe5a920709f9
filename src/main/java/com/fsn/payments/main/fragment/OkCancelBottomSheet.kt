/*
 * Shows a bottom sheet with a title, a description and up to two buttons, all set up in
 * setupDialog from the arguments Bundle. Button taps go through DialogButtonClickListener to the
 * PaymentStatusViewModel scoped to the host activity, so the answer reaches whoever reads that
 * shared model rather than a direct callback. The binding lives from setupDialog until
 * onDestroyView, and onStart forces the sheet fully open.
 */
package com.fsn.payments.main.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fsn.payments.R
import com.fsn.payments.databinding.LayoutFragmentOkCancelBottomSheetBinding
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.viewmodel_v2.PaymentStatusViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OkCancelBottomSheet : BottomSheetDialogFragment() {

    /**
     * Only valid between setupDialog, which sets it, and onDestroyView, which clears it.
     */
    private var binding: LayoutFragmentOkCancelBottomSheetBinding? = null
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Its field names match the argument keys that setupDialog reads.
     */
    class DialogParams {
        var title: String? = null
        var description: String? = null
        var positiveButtonText: String? = null
        var negativeButtonText: String? = null
        val isSheetCancelable: Boolean = true
        var isShowDragger: Boolean? = null

    }

    companion object {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewCache.clear()
    }

    /**
     * Runs once the dialog exists. Expanding the sheet and skipping the collapsed state makes it
     * open at full height, and dragging it down hides it instead of leaving it half open.
     */
    override fun onStart() {
        super.onStart()

        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
    }

    @SuppressLint("InflateParams")
    override fun setupDialog(dialog: Dialog, style: Int) {
        val layoutInflater = layoutInflater
        // A null parent is used because setContentView on the dialog becomes the real parent,
        // which is why the InflateParams lint warning is suppressed.
        val sheetView = layoutInflater.inflate(R.layout.layout_fragment_ok_cancel_bottom_sheet, null, false)
        binding = LayoutFragmentOkCancelBottomSheetBinding.bind(sheetView)
        dialog.setContentView(sheetView)

        val title = arguments?.getString("title") ?: ""
        val description = arguments?.getString("description") ?: ""
        val positiveButtonText = arguments?.getString("positiveButtonText")
        val negativeButtonText = arguments?.getString("negativeButtonText")
        // On a present Bundle, getBoolean returns false for a missing key, so the true fallback
        // applies only when there are no arguments at all; arguments without this key make the
        // sheet non-cancelable.
        val isSheetCancelable = arguments?.getBoolean("isSheetCancelable") ?: true
        // These two are null only when there are no arguments; the == true checks below treat null
        // and false alike and hide the view.
        val isShowCrossButton = arguments?.getBoolean("isShowCrossButton")
        val isShowDragger = arguments?.getBoolean("isShowDragger")

        val sharedViewModel = ViewModelProvider(requireActivity()).get(PaymentStatusViewModel::class.java)
        with(binding!!) {

            // A button gets a listener and is shown only when its text is non-empty; otherwise it
            // keeps the visibility the layout gives it.
            if (!positiveButtonText.isNullOrEmpty()) {
                btnPositiveConsent.text = positiveButtonText
                btnPositiveConsent.setOnClickListener(
                    DialogButtonClickListener(
                        sharedViewModel,
                        this@OkCancelBottomSheet,
                        0
                    )
                )
                btnPositiveConsent.visible()
            }

            if (!negativeButtonText.isNullOrEmpty()) {
                btnNegativeConsent.text = negativeButtonText
                btnNegativeConsent.setOnClickListener(
                    DialogButtonClickListener(
                        sharedViewModel,
                        this@OkCancelBottomSheet,
                        1
                    )
                )
                btnNegativeConsent.visible()
            }

            dragger.visibility = if (isShowDragger == true) View.VISIBLE else View.GONE
            ivCross.visibility = if (isShowCrossButton == true) View.VISIBLE else View.GONE
            ivCross.setOnClickListener { dismiss() }
            tvDescription.text = description
            tvTitle.text = title
            // This only controls back-press and outside-tap dismissal; the cross icon and the
            // buttons still dismiss the sheet.
            isCancelable = isSheetCancelable
        }
    }

    override fun getTheme(): Int {
        return R.style.PaymentCustomBottomSheetDialog
    }
}
