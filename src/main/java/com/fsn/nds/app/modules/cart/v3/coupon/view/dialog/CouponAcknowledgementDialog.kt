/*
 * Shows a bottom sheet whose title, message, image, buttons and click handlers are chosen in
 * onViewCreated from a DialogState read out of the fragment arguments. The Factory builds those
 * arguments: create takes any state plus a page name, while createRemoveApplyCoupon fixes
 * REMOVE_APPLY_COUPON and adds coupon codes and a source. Button clicks go to DialogClickListener,
 * ActionClickListener or CheckoutClickListener, each given this fragment. DialogClickListener sets
 * reviewClicked before dismissing, and onDismiss reads that flag to decide whether to send the
 * bag-update closed event. Every dismissal also notifies the coupon view model.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams

import com.cashfree.pg.ui.hidden.checkout.adapter.CheckoutClickListener
import com.cashfree.pg.ui.hidden.checkout.subview.payment.ActionClickListener
import com.fsn.nds.R
import com.fsn.nds.app.analytics.mixpanel.MixpanelEvents
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.viewmodel.CouponViewModelApi
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModels
import com.fsn.nds.databinding.ConfirmDialogBinding
import com.fsn.nds.dpToPx
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.json.JSONObject

class CouponAcknowledgementDialog : BottomSheetDialogFragment() {
    lateinit var binding: ConfirmDialogBinding
    /**
     * Set to true only by DialogClickListener code 2, before it dismisses, so onDismiss can tell a
     * review click from any other close.
     */
    var reviewClicked = false

    /**
     * Assigned in onViewCreated; onDismiss and DialogClickListener read it, so they need
     * onViewCreated to have run first.
     */
    lateinit var couponDetailsViewModel: CouponViewModelApi
    /**
     * Starts at the same value onViewCreated falls back to when no state argument exists;
     * onDismiss reads whatever onViewCreated stored.
     */
    private var dialogState: DialogState = DialogState.APPLY_COUPON_SUCCESS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConfirmDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whatever the state or the button used.
        couponDetailsViewModel.notifyCouponApplied()
        // For example, closing the bag-update sheet with the close icon (code 3) or by swiping
        // sends the closed event, but the review button (code 2) does not, because it sets
        // reviewClicked first.
        if (!reviewClicked && dialogState == DialogState.BAG_UPDATE) {
            val jsonObject = JSONObject()
            MixpanelEvents.addCommonProperties(jsonObject)
            MixpanelEvents.sendEvent("review_cart_bs_closed", jsonObject)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        couponDetailsViewModel = CartViewModels().getCouponViewModel(requireActivity())
        // A missing state falls back to APPLY_COUPON_SUCCESS, which is handled by the else branch
        // below.
        dialogState = (arguments?.getSerializable("dialog_state") ?: DialogState.APPLY_COUPON_SUCCESS) as DialogState
        when (dialogState) {
            DialogState.REMOVE_COUPON -> {
                // The source defaults to Action.Source.Unknown and goes to ActionClickListener
                // with code 5; the close icon and secondary button only dismiss.
                val source = arguments?.getParcelable<Action.Source>("source") ?: Action.Source.Unknown
                binding.run {
                    titleText.text = getString(R.string.remove_coupon)
                    messageText.text = getString(R.string.if_you_remove_coupon)
                    primaryButton.text = getString(R.string.remove)
                    secondaryButton.visibility = View.VISIBLE
                    acknowledgementImage.setImageResource(R.drawable.ic_coupon_remove_ack)
                    closeIcon.visibility = View.VISIBLE
                    closeIcon.setOnClickListener(DialogClickListener(this@CouponAcknowledgementDialog, 4))
                    primaryButton.setOnClickListener(ActionClickListener(5, this@CouponAcknowledgementDialog, source))
                    secondaryButton.setOnClickListener(DialogClickListener(this@CouponAcknowledgementDialog, 5))
                }
            }

            DialogState.REMOVE_APPLY_COUPON -> {
                // orEmpty means a missing code is formatted into the message as an empty string.
                val appliedCouponCode = arguments?.getString("applied_coupon_code").orEmpty()
                val newCouponCode = arguments?.getString("new_coupon_code").orEmpty()
                val source = arguments?.getParcelable<Action.Source>("source") ?: Action.Source.Unknown
                binding.run {
                    titleText.text = getString(R.string.remove_apply)
                    messageText.text = getString(R.string.sure_coupon_remove, appliedCouponCode, newCouponCode)
                    primaryButton.text = getString(R.string.apply)
                    secondaryButton.visibility = View.VISIBLE
                    acknowledgementImage.setImageResource(R.drawable.ic_coupon_apply_remove_ack)
                    closeIcon.visibility = View.VISIBLE
                    closeIcon.setOnClickListener(DialogClickListener(this@CouponAcknowledgementDialog, 0))
                    // The apply button hands the new code, code 3 and the source to
                    // CheckoutClickListener.
                    primaryButton.setOnClickListener(
                        CheckoutClickListener(
                            this@CouponAcknowledgementDialog,
                            newCouponCode,
                            3,
                            source,
                        ),
                    )
                    secondaryButton.setOnClickListener(DialogClickListener(this@CouponAcknowledgementDialog, 1))
                }
            }

            DialogState.BAG_UPDATE -> {
                // Only create sets pageType; shown_on_page is added to the event only when it is
                // present.
                val pageType = arguments?.getString("pageType")
                val jsonObject = JSONObject()
                MixpanelEvents.addCommonProperties(jsonObject)
                pageType?.let { jsonObject.put("shown_on_page", it) }
                // The load event is sent each time the view is created in this state.
                MixpanelEvents.sendEvent("review_cart_bs_loads", jsonObject)

                binding.run {
                    titleText.text = getString(R.string.bag_update)
                    messageText.text = getString(R.string.bag_updated)
                    secondaryButton.visibility = View.GONE
                    primaryButton.text = getString(R.string.review_cart)
                    primaryButton.setOnClickListener(DialogClickListener(this@CouponAcknowledgementDialog, 2))
                    acknowledgementImage.setImageResource(R.drawable.ic_bag_updated)
                    closeIcon.visibility = View.VISIBLE
                    closeIcon.setOnClickListener(DialogClickListener(this@CouponAcknowledgementDialog, 3))
                    // Adds an 8 dp top margin to the title, converted to pixels by dpToPx.
                    titleText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.topMargin = 8.dpToPx()
                    }
                }
            }

            else -> {
                // With no discount argument, "0" is formatted into the you_saved string.
                val discount = arguments?.getString("coupon_discount") ?: "0"
                val stringWithDiscount = getString(R.string.you_saved, discount)
                val spannableStringBuilder = SpannableString(stringWithDiscount)
                // Colors from character index 10 to the end of the formatted string; the string
                // must be at least 10 characters long, or setSpan throws
                // IndexOutOfBoundsException.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.kelly_green)),
                    10,
                    stringWithDiscount.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )
                binding.run {
                    titleText.text = spannableStringBuilder
                    messageText.text = getString(R.string.congrats_on_savings)
                    secondaryButton.text = getString(R.string.ok_thanks)
                    // Only the secondary button is shown and the close icon is hidden, so this
                    // sheet closes through that button (code 6) or through the bottom sheet's own
                    // dismissal.
                    primaryButton.visibility = View.GONE
                    secondaryButton.setOnClickListener(DialogClickListener(this@CouponAcknowledgementDialog, 6))
                    acknowledgementImage.setImageResource(R.drawable.ic_coupon_applied_ack)
                    closeIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Stored in the arguments with putSerializable and read back with getSerializable, which works
     * because Kotlin enums are Serializable.
     */
    @Suppress("ktlint")
    enum class DialogState {
        REMOVE_COUPON,
        REMOVE_APPLY_COUPON,
        APPLY_COUPON_SUCCESS,
        BAG_UPDATE,
    }

    companion object Factory {
        const val DEFAULT_INDEX = 0

        /**
         * Accepts any state, but only BAG_UPDATE reads pageType; the remove states built here get
         * an Unknown source and empty coupon codes.
         */
        fun create(
            state: DialogState,
            pageName: String,
        ): CouponAcknowledgementDialog {
            val dialog = CouponAcknowledgementDialog()
            val args = Bundle()
            args.putString("pageType", pageName)
            args.putSerializable("dialog_state", state)
            dialog.arguments = args
            return dialog
        }

        /**
         * Null codes are stored as null and shown as empty strings, because onViewCreated applies
         * orEmpty.
         */
        fun createRemoveApplyCoupon(
            coupon: String?,
            appliedCouponCode: String?,
            newCouponCode: String?,
            source: Action.Source,
        ): CouponAcknowledgementDialog {
            val dialog = CouponAcknowledgementDialog()
            val args = Bundle()
            args.putSerializable("dialog_state", DialogState.REMOVE_APPLY_COUPON)
            args.putString("applied_coupon_code", appliedCouponCode)
            args.putString("new_coupon_code", newCouponCode)
            args.putParcelable("source", source)
            args.putString("coupon_discount", coupon)
            dialog.arguments = args
            return dialog
        }
    }
}
