/*
 * Shows one coupon's details in a Material bottom sheet. The coupon's status, its applicability,
 * the remote delta config and the caller's source decide the title text, the primary button's
 * label, colour and enabled state, and the secondary button's label and action. The Factory stores
 * the coupon, source and position in the arguments. onViewCreated reads them back, binds the
 * coupon, attaches the app-bar offset listener and opens the sheet expanded with a callback that
 * dismisses it when the sheet drops. Button taps copy the code with an in-sheet toast and an
 * analytics event, or post an "open_offers_plp" fragment result, and then dismiss.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResult
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.analytics.EventTracker
import com.fsn.nds.app.extensions.toastAnimation
import com.fsn.nds.app.extensions.setToastMessage
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.CouponDialogAdapter
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.databinding.CouponDetailDialogBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import kotlin.math.abs

/**
 * Subclasses can override resetSheetHeight, but onCreateView is final, so every subclass inflates
 * the same CouponDetailDialogBinding.
 */
open class CouponDetailsDialog : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView, so bindCoupon and the helpers below must not run before the view
     * exists.
     */
    lateinit var binding: CouponDetailDialogBinding
    /**
     * Assigned only inside bindCoupon when a context is present; copyCouponCode and
     * sendOffersResult read it and fail if no bind has happened.
     */
    lateinit var coupon: Coupon
    /**
     * Unknown falls into the else branches below: Apply/Remove label, a "copy" secondary label and
     * "cartpage:BS" tracking.
     */
    var source: Action.Source = Action.Source.Unknown
    /**
     * One listener instance, attached only when a coupon argument is present.
     */
    private val offsetChangedListener = AppBarOffsetListener()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the dialog fragment attaches the returned
        // root itself.
        binding =
            CouponDetailDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Source is read before bindCoupon because every label and click branch inside that method
        // depends on it.
        source = arguments?.getParcelable<Action.Source>("source") ?: Action.Source.Unknown
        // With no "coupon" argument nothing is bound and no offset listener is added, but the
        // sheet below is still configured.
        arguments?.getParcelable<Coupon>("coupon")?.let { coupon ->
            bindCoupon(coupon)
            // The same 184 dp bottom padding that resetSheetHeight restores; the offset listener
            // replaces it as soon as the app bar moves.
            binding.contentContainer.setPadding(0, 0, 0, AppUtils.dpToPx(184))
            binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
        }

        //region For Bottom Sheet Behaviour
        val sheet: BottomSheetDialog? =
            dialog as? BottomSheetDialog
        // Only a BottomSheetDialog exposes a behavior; with any other dialog the sheet keeps its
        // defaults and gets no dismiss callback.
        sheet?.let {
            val behavior: BottomSheetBehavior<FrameLayout>? =
                sheet.behavior
            behavior?.apply {
                // State 3 opens the sheet expanded, and peekHeight 0 leaves no visible collapsed
                // height, so dragging it down reaches a state BottomSheetStateCallback dismisses
                // on.
                state = 3
                peekHeight = 0
                addBottomSheetCallback(BottomSheetStateCallback(this@CouponDetailsDialog))
            }
        }
        //endregion
    }

    /**
     * Without a context, which happens once the fragment is detached, it only dismisses. A new
     * adapter is built on every call, so calling again replaces the T&C rows.
     */
    fun bindCoupon(couponData: Coupon) {
        context?.let { context ->
            this.coupon = couponData
            with(binding) {
                txtCoupon.text = couponData.couponCode
                setCouponAdapter(CouponDialogAdapter(tncExpanded = adapterCallback()))
                mCouponAdapter?.let { adapter ->
                    adapter.coupon = couponData
                    // One adapter row per line of the T&C text; a null tnc gives an empty list.
                    adapter.tncList = couponData.tnc?.split("\n").orEmpty()
                    adapter.notifyDataSetChanged()
                }

                // The !! throws if the remote delta config is absent, and every later branch reads
                // it again.
                if (RemoteConfigs.getDeltaConfig()!!.enable) {
                    // While the delta config is on, any other status leaves txtTitle untouched.
                    when (couponData.status) {
                        "APPLIED", "APPLICABLE" -> {
                            // Outside the coupon list, an applied or applicable coupon shows the
                            // configured success message instead of the discount line.
                            if (source != Action.Source.CouponList) {
                                txtTitle.text = RemoteConfigs.getDeltaConfig()!!.couponSuccessMessage
                            } else {
                                showDiscount(couponData)
                            }
                        }

                        "NON_APPLICABLE" -> {
                            // Example: deltaAmount 0.0 and deltaQuantity 2 with non-empty
                            // deltaTextModified shows that text in navy; with both values at zero
                            // the title stays as it was.
                            if ((couponData.deltaAmount > 0.0 || couponData.deltaQuantity > 0) &&
                                !TextUtils.isEmpty(couponData.deltaTextModified)
                            ) {
                                txtTitle.text = couponData.deltaTextModified
                                txtTitle.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.dark_navy_blue_92
                                    )
                                )
                            }
                        }
                    }
                } else {
                    showDiscount(couponData)
                }
                // Only an explicit false disables btnCta here; a null isApplicable leaves it as it
                // is.
                if (couponData.isApplicable == false) {
                    btnCta.isEnabled = false
                }

                // Colour resource of the primary button's label
                val disabledTextColor =
                    if (couponData.isApplicable == false) R.color.primary_brand else R.color.white
                // Stays white only in the view-products case below. Otherwise it becomes
                // disabledTextColor, which is primary_brand when isApplicable is false and white
                // when it is true or null.
                var textColor = R.color.white
                // Example: CouponList with isApplicable null, the delta config on and
                // viewProductsFlag true gives View products; with viewProductsFlag false it gives
                // Apply.
                val type = when {
                    source == Action.Source.ViewBestOfferDetails -> R.string.copy_coupon_code
                    source == Action.Source.PDP -> {
                        if (RemoteConfigs.getDeltaConfig()!!.enable &&
                            "NON_APPLICABLE" == couponData.status &&
                            couponData.viewProductsFlag == true
                        ) {
                            R.string.view_products
                        } else {
                            R.string.copy_code
                        }
                    }
                    source == Action.Source.CouponList -> {
                        if (couponData.isApplicable == true) {
                            if (couponData.couponApplied) R.string.remove else R.string.apply
                        } else {
                            if (RemoteConfigs.getDeltaConfig()!!.enable && couponData.viewProductsFlag == true) {
                                R.string.view_products
                            } else {
                                R.string.apply
                            }
                        }
                    }
                    else -> {
                        // Reads the coupon field, which was set from couponData at the start of
                        // this call, so both hold the same coupon.
                        if (coupon.couponApplied) R.string.remove else R.string.apply
                    }
                }
                // Example: CouponList with the delta config on and viewProductsFlag true enables
                // the button even for a non-applicable coupon and keeps white text; in every other
                // case it is enabled only when isApplicable is true.
                val enable = if (RemoteConfigs.getDeltaConfig()!!.enable &&
                    source == Action.Source.CouponList &&
                    couponData.viewProductsFlag == true
                ) {
                    true
                } else {
                    textColor = disabledTextColor
                    couponData.isApplicable == true
                }

                // Styling goes through btnCta's own binding: the drawable is hidden, the label
                // text and colour are set, and the container gets the selector background and
                // enabled flag.
                val buttonContext: Context? = btnCta.context
                if (buttonContext != null) {
                    val buttonBinding = btnCta.binding
                    buttonBinding.btnDrawable.visibility = View.GONE
                    val label = buttonBinding.btnText
                    if (type == 0) {
                        label.visibility = View.GONE
                    } else {
                        label.visibility = View.VISIBLE
                        label.text = btnCta.context.getString(type)
                    }
                    label.setTextColor(ContextCompat.getColor(btnCta.context, textColor))
                    val container = btnCta.binding.rootLayout
                    container.setBackgroundResource(R.drawable.selector_rounded_black_grey_button)
                    // A disabled container gets no click listener here, so its taps never reach
                    // the click handler.
                    container.isEnabled = enable
                    if (enable) {
                        // Taps on the inner container are forwarded to `btnCta`, so they reach
                        // the `click` handler below.
                        container.setOnClickListener { btnCta.performClick() }
                    }
                }
                // Whichever branch runs, the sheet is dismissed afterwards. Apply and Remove taps
                // from CouponList, and taps from other sources, do nothing but dismiss here.
                btnCta.click = {
                    when (source) {
                        Action.Source.PDP -> if (RemoteConfigs.getDeltaConfig()!!.enable &&
                            "NON_APPLICABLE" == couponData.status &&
                            couponData.viewProductsFlag == true
                        ) {
                            sendOffersResult()
                        } else {
                            copyCouponCode()
                        }

                        Action.Source.ViewBestOfferDetails -> copyCouponCode()
                        Action.Source.CouponList -> {
                            // Follows the enable rule above but also requires the coupon not to be
                            // applicable, so an applicable coupon's tap only dismisses.
                            if (couponData.isApplicable != true &&
                                RemoteConfigs.getDeltaConfig()!!.enable &&
                                couponData.viewProductsFlag == true
                            ) {
                                sendOffersResult()
                            }
                        }

                        else -> {}
                    }
                    dismissAllowingStateLoss()
                }

                // The card is tinted green when the coupon is applied and gets the info colour
                // otherwise; txtCouponStatus follows the same flag.
                contentCard.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        if (couponData.couponApplied) R.color.kelly_green_8 else R.color.info_light_10
                    )
                )
                txtCouponStatus.visibility = if (couponData.couponApplied) View.VISIBLE else View.GONE

                // Taps on buffer and on the close icon both just dismiss.
                buffer.setOnClickListener { dismissAllowingStateLoss() }
                imgClose.setOnClickListener { dismissAllowingStateLoss() }

                // On PDP the label is Copy when the delta config is on and the coupon is
                // NON_APPLICABLE, and Dismiss otherwise; best-offer details shows Back, and every
                // other source shows Copy.
                btnCopy.text = when (source) {
                    Action.Source.PDP -> {
                        if (RemoteConfigs.getDeltaConfig()!!.enable &&
                            "NON_APPLICABLE" == couponData.status
                        ) {
                            context.getString(R.string.copy)
                        } else {
                            context.getString(R.string.dismiss)
                        }
                    }

                    Action.Source.ViewBestOfferDetails -> context.getString(R.string.back)
                    else -> context.getString(R.string.copy)
                }
                // Whatever its label, this button copies the code, tracks the event and dismisses.
                // On PDP or CouponList, a non-applicable view-products coupon first posts the
                // offers result.
                btnCopy.setOnClickListener {
                    if (source == Action.Source.PDP || source == Action.Source.CouponList) {
                        if (RemoteConfigs.getDeltaConfig()!!.enable &&
                            "NON_APPLICABLE" == couponData.status &&
                            couponData.viewProductsFlag == true
                        ) {
                            sendOffersResult()
                        }
                    }
                    copyCouponCode()
                    dismissAllowingStateLoss()
                }
            }
        } ?: run {
            // Without a host context nothing is bound and the sheet is closed.
            dismissAllowingStateLoss()
        }
    }

    // Expanding or collapsing the T&C list needs nothing from the sheet.
    private fun adapterCallback() = { _: Boolean -> }

    /**
     * Returns the app bar and content container to wrap-content with no minimum height and the
     * first 184 dp padding; reassigning layoutParams makes the views request a new layout.
     */
    open fun resetSheetHeight() {
        binding.appBar.layoutParams = binding.appBar.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        binding.contentContainer.layoutParams =
            binding.contentContainer.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        binding.contentContainer.minimumHeight = 0
        binding.contentContainer.setPadding(0, 0, 0, AppUtils.dpToPx(184))
    }

    /**
     * A null or zero discount falls back to the plain description. A coupon with isApplicable
     * false gets an empty title, and any other coupon gets the formatted wohoo or apply_save
     * string, highlighted from its offset to the end.
     */
    fun showDiscount(coupon: Coupon) {
        val discount = coupon.discount
        if (discount == null || discount == DEFAULT_VALUE.toDouble()) {
            binding.txtTitle.text = coupon.description
        } else {
            val apply = if (coupon.couponApplied) R.string.wohoo
            else R.string.apply_save
            // These offsets index into the formatted string, so they must stay in step with the
            // wohoo and apply_save resources; an offset past the text length makes setSpan throw.
            val highlightPos = if (coupon.couponApplied) 7 else 10
            if (coupon.isApplicable == false) {
                binding.txtTitle.text = ""
            } else {
                // The discount is a Double, so a value of 50 is formatted as "50.0".
                setHighlightedText(highlightPos, getString(apply, discount.toString()))
            }
        }
    }

    /**
     * Colours the title kelly green from start to its end; SPAN_EXCLUSIVE_INCLUSIVE means text
     * added at the end would take the colour too.
     */
    fun setHighlightedText(start: Int, title: String) {
        val tncBuilder = SpannableString(title).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.kelly_green)),
                start,
                title.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.txtTitle.text = tncBuilder
    }

    /**
     * Copies the text shown in txtCoupon as plain text labelled CouponCode, shows the in-sheet
     * toast and tracks the copy with the caller's position and a screen label.
     */
    fun copyCouponCode() {
        if (source == Action.Source.ViewBestOfferDetails) {
            context
        } else if (source != Action.Source.PDP) {
            binding.txtCoupon.text.toString()
        }
        (context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
            setPrimaryClip(ClipData.newPlainText("CouponCode", binding.txtCoupon.text))
        }
        binding.toastLayout.run {
            val message = findViewById<MaterialTextView>(R.id.message)
            message.setToastMessage(getString(R.string.coupon_copied_success), 64)
            setBackgroundColor(ContextCompat.getColor(context, R.color.black_500))
            toastAnimation(AppUtils.dpToPx(-88) - binding.txtCoupon.height, 100, 100, 2000)
        }

        // The position argument is -1 when absent; the screen label comes from the source, and
        // Unknown is counted as cart page.
        EventTracker.trackCouponEvent(
            "coupon_copy_code_click",
            coupon,
            arguments?.getInt("position", -1) ?: -1,
            when {
                source == Action.Source.PDP -> "productpage:coupon:BS"
                source == Action.Source.CouponList -> "couponpage:BS"
                else -> "cartpage:BS"
            }
        )
    }

    /**
     * Applies equal start and end margins to contentCard and reassigns the params so the change is
     * laid out; the cast requires contentCard to sit in a ConstraintLayout.
     */
    fun setContentMargin(margin: Int) {
        (binding.contentCard.layoutParams as ConstraintLayout.LayoutParams).apply {
            this.marginStart = margin
            this.marginEnd = margin
        }.also {
            binding.contentCard.layoutParams = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the BottomSheetDialog theme applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    /**
     * Writes the three values under the keys that onViewCreated, copyCouponCode and
     * sendOffersResult read back.
     */
    object Factory {
        fun newInstance(coupon: Coupon, source: Action.Source, position: Int) =
            CouponDetailsDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("coupon", coupon)
                    putParcelable("source", source)
                    putInt("position", position)
                }
            }

    }

    /**
     * verticalOffset runs from 0 when the app bar is fully expanded down to -totalScrollRange when
     * it is fully collapsed.
     */
    private inner class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            // At full collapse the header is hidden, the title is set to the small style at 16 sp,
            // the bottom padding becomes -9 dp and the card margins are removed.
            if (appBarLayout != null && abs(verticalOffset) == appBarLayout.totalScrollRange) {
                //  Collapsed
                binding.apply {
                    collapsingToolbar.title
                    headerImage.visibility = View.GONE
                    collapsingToolbar.minimumHeight = 0
                    TextViewCompat.setTextAppearance(txtTitle, R.style.App_titleSmall)
                    txtTitle.setTextSize(COMPLEX_UNIT_SP, 16f)
                    contentContainer.setPadding(0, 0, 0, AppUtils.dpToPx(-9))
                    setContentMargin(0)
                }
            } else {
                //  Expanded
                appBarLayout?.run {
                    // y is a Float, so the division is done in floats. Example: y -50 with range
                    // 200 gives percentage -0.25, alpha 0.75 and text size 19.5 sp; at y 0 the
                    // alpha is 1 and the size 20.5 sp.
                    val percentage = y / totalScrollRange
                    val alpha = 1f - (percentage * -1)
                    binding.headerImage.alpha = alpha
                    val textSize = alpha * 4 + 16.5f
                    binding.txtTitle.setTextSize(COMPLEX_UNIT_SP, textSize)
                }
                // The negative offset is subtracted from the 127 dp padding, so an offset of -40
                // leaves 40 fewer pixels of bottom padding.
                binding.contentContainer.setPadding(0, 0, 0, AppUtils.dpToPx(127) + verticalOffset)
            }
        }

    }

    companion object {
        /**
         * A discount equal to this value counts as no discount in showDiscount.
         */
        private const val DEFAULT_VALUE = 0
        /**
         * Posts the coupon, a type value of 2 and the stored position, or -1 if it is absent, to
         * the listener registered for "open_offers_plp"; every caller dismisses right after.
         */
        private fun CouponDetailsDialog.sendOffersResult() {
            setFragmentResult(
                "open_offers_plp",
                Bundle().apply {
                    putParcelable("result", coupon)
                    putInt("type", 2)
                    putInt("position", arguments?.getInt("position", -1) ?: -1)
                }
            )
        }
    }
}
