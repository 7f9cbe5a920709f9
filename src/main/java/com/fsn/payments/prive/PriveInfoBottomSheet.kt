/*
 * Shows a bottom sheet explaining Prive reward points, reading its data and a confirmation-page
 * flag from the fragment arguments in onCreate. onViewCreated sets the heading, then picks one of
 * two layouts. updateViews shows the Prive message, the multiplier description and the point
 * values, while the non-Prive branch shows a threshold message and its own close button. On the
 * confirmation page the base reward lines are hidden, and the multiplier lines appear only for
 * multipliers above 1. The binding exists only between onCreateView and onDestroyView, so every
 * binding!! access must run in that window.
 */
package com.fsn.payments.prive

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.databinding.PriveInfoBottomSheetBinding
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.model.prive.PriveDataModel
import com.fsn.payments.model.prive.rewardRoundToString
import com.fsn.payments.utils.setOnClickAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.DecimalFormat

class PriveInfoBottomSheet : BottomSheetDialogFragment() {

    private var binding: PriveInfoBottomSheetBinding? = null
    /**
     * Null when there are no arguments or no parcel under the key; reads use ?. so missing values
     * leave layout texts untouched.
     */
    private var priveData: PriveDataModel? = null
    /**
     * Public and also read from arguments in onCreate, so a value set earlier survives only when
     * the fragment has no arguments at all.
     */
    var forConfirmationPage: Boolean = false
    private val cache = mutableMapOf<Any, Any>()
    /**
     * Prints at most two decimals and drops trailing zeros, e.g. 2.0 gives "2" and 1.256 gives
     * "1.26".
     */
    private val decimalFormat = DecimalFormat("#.##")

    /**
     * Prive layout: shows the Prive message and main button, hides the non-Prive views, then fills
     * the multiplier description and point values.
     */
    private fun updateViews() {
        binding!!.tvInfoBottomPriveMessage.visible()
        binding!!.tvInfoPriveOtherDescription.gone()
        binding!!.tvInfoNonPriveMessage.gone()
        binding!!.btnConfirmSaveChangesForNonPrive.gone()
        binding!!.btnConfirmSaveChanges.visible()


        // Outside the confirmation page, the base points and description are shown struck through
        // next to the multiplied values.
        if (!forConfirmationPage) {
            binding!!.tvInfoPriveNewDescription.visible()
            binding!!.tvInfoPriveBaseDescription.visible()
            binding!!.tvInfoPriveBaseRewardPoint.visible()
            binding!!.tvInfoPriveNewMultiplierValue.visible()
            // Or-ing keeps the view's existing paint flags while adding the strike-through.
            binding!!.tvInfoPriveBaseRewardPoint.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            binding!!.tvInfoPriveBaseDescription.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        }


        // A missing multiplier becomes an empty string, while the rules description is passed on
        // as is, possibly null.
        binding!!.tvInfoPriveNewDescription.text =
            PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.prive_reward_description_bottom_sheet,
                priveData?.cartRewardsMultiplier?.let { decimalFormat.format(it) }.orEmpty(),priveData?.commonRulesDescription
            )


        binding!!.tvInfoBottomPriveMessage.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.prive_point_info_message)

        // Each points text is set only when its value exists; otherwise the layout's own text
        // stays.
        priveData?.baseRewardPoints?.toDouble()?.let { baseRewardPoints ->
            binding!!.tvInfoPriveBaseRewardPoint.text =
                PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.prive_reward_points, baseRewardPoints.rewardRoundToString())
        }

        priveData?.rewardPointsReceived?.toDouble()?.let { cartRewardPoints ->
            binding!!.tvInfoPriveNewMultiplierValue.text =
                PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.prive_reward_points, cartRewardPoints.rewardRoundToString())
        }
    }

    // A missing band counts as non-prive too.
    private fun isNonPrive() : Boolean{
        // Matches exact lowercase strings, so any other band value, including a differently cased
        // one, counts as Prive.
        return priveData?.priveBand==null || priveData?.priveBand=="non_prive" || priveData?.priveBand=="non_member"
    }

 
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, AppResources.StyleResources.CustomBottomSheetDialogTheme)
        val arg = arguments
        arg?.let {
            priveData = arg.getParcelable("prive_data")
            forConfirmationPage = arg.getBoolean("forConfirmationPage",false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and no parent container, ignoring the
        // inflater and container arguments.
        binding = PriveInfoBottomSheetBinding.inflate(layoutInflater)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
        // Dropping the binding lets the views be released while the fragment instance itself may
        // live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Confirmation page: hides the base values and tints both multiplier texts with the
        // bottom-sheet title colour.
        if (forConfirmationPage) {
            binding!!.tvInfoPriveBaseRewardPoint.gone()
            binding!!.tvInfoPriveBaseDescription.gone()
            context?.let {
                binding!!.tvInfoPriveNewMultiplierValue.setTextColor(ContextCompat.getColor(it,AppResources.ColorRes2.paymentColorBottomSheetTitle))
                context?.let {
                    binding!!.tvInfoPriveNewDescription.setTextColor(ContextCompat.getColor(it,AppResources.ColorRes2.paymentColorBottomSheetTitle))
                    // Only a multiplier whose integer value is above 1 shows the multiplier lines;
                    // a missing multiplier counts as 0 and hides them.
                    if ((priveData?.cartRewardsMultiplier?.toInt() ?: 0) > 1) {
                        binding!!.tvInfoPriveNewDescription.visible()
                        binding!!.tvInfoPriveNewMultiplierValue.visible()
                    }else{
                        binding!!.tvInfoPriveNewDescription.gone()
                        binding!!.tvInfoPriveNewMultiplierValue.gone()

                        // With the multiplier lines gone, the message's top margin is reset to 4;
                        // setMargins takes pixels, and reassigning layoutParams applies the
                        // change.
                        val params = binding!!.tvInfoBottomPriveMessage.layoutParams as ViewGroup.MarginLayoutParams
                        params.setMargins(0,4,0,0)
                        binding!!.tvInfoBottomPriveMessage.layoutParams = params
                    }
                }
            }
        }
        // The heading is set in both layouts, but only when rewardPointsReceived exists.
        priveData?.rewardPointsReceived?.toDouble()?.let { rewardPoint ->
            binding!!.tvInfoPriveHeading.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.prive_earn_reward_point, rewardPoint.rewardRoundToString())
        }

        // The confirmation page always uses the Prive layout, whatever the band.
        if (forConfirmationPage) {
            updateViews()
        } else {
            // Non-Prive layout for a missing or non-member band, or for a member whose multiplier
            // is exactly 1; a missing multiplier gives null, which is not 1.
            if(isNonPrive() || (priveData?.cartRewardsMultiplier?.toInt() == 1)) {
                // The threshold message appears only for non-Prive bands, so a member with
                // multiplier 1 gets no extra description.
                if(!priveData?.priveThresholdMessage.isNullOrEmpty() && isNonPrive()){
                    binding!!.tvInfoPriveOtherDescription.visible()
                    binding!!.tvInfoPriveOtherDescription.text = priveData?.priveThresholdMessage
                }else{
                    binding!!.tvInfoPriveOtherDescription.gone()
                }
                binding!!.tvInfoNonPriveMessage.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.prive_point_info_message)
                binding!!.btnConfirmSaveChangesForNonPrive.visible()
                binding!!.btnConfirmSaveChanges.gone()

                // Each layout has its own close button, and both only dismiss the sheet.
                binding!!.btnConfirmSaveChangesForNonPrive.setOnClickAction {
                    dismiss()
                }
            } else {
                updateViews()
            }
        }

        // Wired in every case, even when this button is hidden by the non-Prive layout.
        binding!!.btnConfirmSaveChanges.setOnClickAction {
            dismiss()
        }
    }
    companion object
}
