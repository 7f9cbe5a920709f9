/*
 * Shows a card tokenization info bottom sheet. Its texts come from a parcelable argument, and a
 * serializable user intent argument decides which buttons appear. setupDialog inflates and wires
 * the layout, and onStart forces the sheet fully open. The binding lives from setupDialog until
 * onDestroy clears it. Confirmation taps also reach the activity-scoped PaymentStatusViewModel.
 */
package com.fsn.payments.main.fragment

import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.extension.gone
import android.app.Dialog
import androidx.lifecycle.ViewModelProvider
import com.fsn.payments.AppResources
import com.fsn.payments.databinding.CardTokenizationInfoBinding
import com.fsn.payments.enums.UserIntentType
import com.fsn.payments.model.CardTokenizationBottomSheetData
import com.fsn.payments.viewmodel_v2.PaymentStatusViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PaymentOptionsSheet : BottomSheetDialogFragment() {

    companion object CardTokenizationConstants {
        const val INITIAL_STATE = 0
    }

    /**
     * Nullable because it is created in setupDialog and released in onDestroy rather than in
     * onDestroyView.
     */
    private var binding: CardTokenizationInfoBinding? = null

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * DialogFragment applies the style returned here as the theme when it builds the dialog.
     */
    override fun getTheme(): Int {
        return AppResources.StyleResources.PaymentCustomBottomSheetDialog
    }

    /**
     * Runs on every start, so the sheet reopens fully expanded. The casts hold because
     * BottomSheetDialogFragment creates a BottomSheetDialog.
     */
    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as BottomSheetDialog).behavior.isDraggable = true
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        binding = CardTokenizationInfoBinding.inflate(layoutInflater)
        dialog.setContentView(binding?.root!!)
        val activity = requireActivity()

        // Scoped to the activity, so other fragments of that activity see the same
        // PaymentStatusViewModel instance.
        val viewModel = ViewModelProvider(activity)[PaymentStatusViewModel::class.java]
        // When the argument is absent, a default data object supplies every text set below.
        val cardTokenizationBottomSheetData: CardTokenizationBottomSheetData =
            arguments?.getParcelable("cardTokenizationBottomSheetData")
                ?: CardTokenizationBottomSheetData()
        // Unlike the data above, this has no default, so the cast needs the userIntentType
        // argument to be present.
        val userIntentType = arguments?.getSerializable("userIntentType") as UserIntentType
        // Only KnowMore keeps the layout's own button visibility. Any other intent hides Okay and
        // shows the positive and negative confirmation buttons.
        if (userIntentType != UserIntentType.KnowMore) {
            binding!!.btnOkay.gone()
            binding!!.btnPositiveConfirmation.visible()
            binding!!.btnNegativeConfirmation.visible()
        }

        binding?.let { cardTokenizationInfoBinding ->
            cardTokenizationInfoBinding.ivCross.setOnClickListener(DismissClickListener(this, 0))
            cardTokenizationInfoBinding.btnOkay.setOnClickListener(
                DismissClickListener(this, 1)
            )
            cardTokenizationInfoBinding.btnPositiveConfirmation.setOnClickListener(
                SharedViewModelClickListener(viewModel, this, 0)
            )

            cardTokenizationInfoBinding.btnNegativeConfirmation.setOnClickListener(
                SharedViewModelClickListener(viewModel, this, 1))

            cardTokenizationInfoBinding.tvMainHeading.text =
                cardTokenizationBottomSheetData.mainHeading
            cardTokenizationInfoBinding.tvSubHeading.text =
                cardTokenizationBottomSheetData.subHeading
            cardTokenizationInfoBinding.tvFirstMessage.text =
                cardTokenizationBottomSheetData.firstMessage
            cardTokenizationInfoBinding.tvSecondMessage.text =
                cardTokenizationBottomSheetData.secondMessage
            cardTokenizationInfoBinding.tvThirdMessage.text =
                cardTokenizationBottomSheetData.thirdMessage
            // The CTA texts are set for every intent, whether or not the branch above made these
            // buttons visible.
            cardTokenizationInfoBinding.btnPositiveConfirmation.text =
                cardTokenizationBottomSheetData.positiveConfirmationCtaText

            cardTokenizationInfoBinding.btnNegativeConfirmation.text =
                cardTokenizationBottomSheetData.negativeConfirmationCtaText
        }
    }
}
