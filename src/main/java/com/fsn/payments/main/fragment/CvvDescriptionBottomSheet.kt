/*
 * Shows a bottom sheet explaining where a card's CVV is printed. setupDialog inflates the layout,
 * binds it and fills the title, the general and Amex texts and the button label through
 * PaymentLanguageHelper. onStart then opens the sheet fully. onDestroyView clears cache and
 * onDestroy drops the binding.
 */
package com.fsn.payments.main.fragment

import android.app.Dialog
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.databinding.CvvDescriptionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.LinkedHashMap

class CvvDescriptionBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val REQUEST_CODE = 0
    }

    override fun getTheme(): Int {
        return R.style.PaymentCustomBottomSheetDialog
    }

    val cache = LinkedHashMap<Any, Any>()

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    /**
     * The dialog exists by onStart, so the cast holds. skipCollapsed makes a downward drag hide
     * the sheet instead of stopping at peek height.
     */
    override fun onStart() {
        super.onStart()
        // 3 is the expanded sheet state
        (dialog as BottomSheetDialog).behavior.setState(3)
        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
    }

    /**
     * Non-null only from setupDialog until onDestroy; the binding!! uses below rely on the
     * assignment just before them.
     */
    var binding: CvvDescriptionBinding? = null

    override fun setupDialog(dialog: Dialog, style: Int) {
        // The view is inflated with no parent because setContentView makes the dialog its
        // container.
        val view = layoutInflater.inflate(R.layout.layout_payment_cvv_description_bottomsheet_dialog_v2, null, false)

        binding = CvvDescriptionBinding.bind(view)
        dialog.setContentView(view)

        with(binding!!) {
            btnGotIt.setOnClickListener {
                dismiss()
            }
            btnGotIt.text = PaymentLanguageHelper.getStringFromResourceId(btnGotIt.context, R.string.payment_got_it)
        }
        with(binding!!) {
            tvCvvTitle.text = PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_what_is_cvv)
            tvCvvGeneralTitle.text = PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_card_type_list)
            tvCvvAmexTitle.text = PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_amex_cards)
            tvCvvGeneralDetail.text = PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_general_cvv_location)
            tvCvvAmexDetail.text = PaymentLanguageHelper.getStringFromResourceId(context, R.string.payment_amex_cvv_location)
        }
    }
}
