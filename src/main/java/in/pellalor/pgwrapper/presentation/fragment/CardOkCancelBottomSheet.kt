/*
 * The sheet builds its view in setupDialog from the fragment's arguments and keeps the binding
 * until onDestroyView clears it; onStart then opens it at full height. Each button appears only
 * when its text argument is non-empty, and both buttons dismiss the sheet. The negative one then
 * asks the hosting CardOtpActivity to confirm the cancel.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import com.fsn.payments.R
import com.fsn.payments.databinding.LayoutFragmentOkCancelBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.pellalor.pgwrapper.presentation.CardOtpActivity

/**
 * Asks whether to leave the card OTP page. The texts come from the arguments that CardOtpActivity
 * fills from a Builder; the positive button keeps the payment, the negative one cancels it.
 */
class CardOkCancelBottomSheet : BottomSheetDialogFragment() {

    /**
     * The sheet reads only its arguments, under keys equal to these property names ("title",
     * "savingAmount", "isSheetCancelable" and the rest), so renaming a property means renaming its
     * key in setupDialog as well.
     */
    class Builder {
        var title: String? = null
        var description: String? = null
        var positiveButtonText: String? = null
        var negativeButtonText: String? = null
        var isSheetCancelable: Boolean = true
        var isRevamped: Boolean = false
        var savingAmount: String? = null
    }

    /**
     * Set in setupDialog and nulled in onDestroyView, so the sheet holds no view after that view
     * is destroyed.
     */
    private var binding: LayoutFragmentOkCancelBottomSheetBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs once the dialog exists. STATE_EXPANDED opens the sheet fully, and skipCollapsed keeps a
     * downward drag from stopping at a collapsed peek.
     */
    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as BottomSheetDialog).behavior.skipCollapsed = true
    }

    @SuppressLint("InflateParams")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Inflated with no parent because the dialog becomes the view's parent through
        // setContentView; the lint suppression is for that null root.
        val sheetView = layoutInflater.inflate(R.layout.layout_fragment_ok_cancel_bottom_sheet, null, false)
        binding = LayoutFragmentOkCancelBottomSheetBinding.bind(sheetView)
        dialog.setContentView(sheetView)

        val args = arguments
        // A missing saving becomes "", so the check below treats absent and empty alike.
        val savingAmount = args?.getString("savingAmount") ?: ""
        with(binding!!) {
            tvTitle.text = args?.getString("title") ?: ""
            // A saving, when there is one, is named after the description.
            val description = args?.getString("description") ?: ""
            // For example, description "Sure?" and saving "50" give "Sure? 50"; an empty saving
            // leaves the description alone.
            tvDescription.text = if (savingAmount.isNotEmpty()) "$description $savingAmount" else description
            // The drag handle shows only when isRevamped is true; a missing flag or missing
            // arguments hide it.
            dragger.visibility = if (args?.getBoolean("isRevamped") == true) View.VISIBLE else View.GONE
            ivCross.visibility = View.GONE
            // A null or empty text leaves the button as the layout has it, with no text or
            // listener set.
            args?.getString("positiveButtonText")?.takeIf { it.isNotEmpty() }?.let {
                btnPositiveConsent.text = it
                btnPositiveConsent.visibility = View.VISIBLE
                btnPositiveConsent.setOnClickListener { dismiss() }
            }
            args?.getString("negativeButtonText")?.takeIf { it.isNotEmpty() }?.let {
                btnNegativeConsent.text = it
                btnNegativeConsent.visibility = View.VISIBLE
                // The sheet is dismissed first; confirmCancel runs only when the host is a
                // CardOtpActivity, and under any other host the click just closes the sheet.
                btnNegativeConsent.setOnClickListener {
                    dismiss()
                    (activity as? CardOtpActivity)?.confirmCancel()
                }
            }
            // With no arguments at all the sheet stays cancelable. With arguments but no such key,
            // Bundle.getBoolean gives false.
            isCancelable = args?.getBoolean("isSheetCancelable") ?: true
        }
    }

    override fun getTheme(): Int {
        return R.style.PaymentCustomBottomSheetDialog
    }
}
