/*
 * Shows product-page offers as horizontal cards in a RecyclerView, either as plain offers or as
 * coupon cards with a code and action buttons, chosen once for the whole list by couponMode.
 * OfferAdapter creates the view holders and passes them the shared offers list, the onAction
 * callback and the lifecycle owner; holders read offers by bindingAdapterPosition when clicked.
 * OfferViewHolder.bind fills title, description, expiry timer and delta-status styling, and
 * CouponViewHolder extends it with image and coupon-code handling. The first bind measures how
 * many characters fit in the description view and stores that length on the adapter, so every
 * later bind truncates to it. The companion helpers style the delta message strip from
 * remote-config colours and the offer or coupon status.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.objects.PDPOffer
import com.fsn.nds.app.objects.RemoteConfig.DeltaConfig
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.SpanRange
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.databinding.CouponOfferCardBindingBase
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

/**
 * Every user action is reported through onAction as an Action value; the adapter itself never
 * changes the offers list.
 */
class OfferAdapter(
    offers: MutableList<PDPOffer>,
    val onAction: (Action) -> Unit,
    val couponMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row gets one of these two types, picked by couponMode in getItemViewType.
     */
    val viewTypeOffer = 1
    val viewTypeCoupon = 2

    // Offers converted to coupons
    private val coupons: ArrayList<Coupon> = ArrayList()
    /**
     * Read by position in onBindViewHolder and in the holders' click listeners, so it must match
     * what the RecyclerView was last notified of.
     */
    var offers: MutableList<PDPOffer> = offers
    /**
     * Characters that fit in the description view, measured on the first bind and shared by all
     * holders; zero or less means not measured yet.
     */
    var maxDescriptionLength = 0

    /**
     * Read only in onCreateViewHolder, so it must be set before holders are created to reach their
     * expiry timers.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Clears coupons and refills it with one converted Coupon per offer, in order; it is separate
     * from the offers field and not refreshed when offers is reassigned.
     */
    fun setCoupons(offers: MutableList<PDPOffer>) {
        coupons.clear()
        offers.forEach { coupons.add(it.convertToTypeCoupon()) }
    }


    init {
        setCoupons(offers)
    }

    /**
     * The holder's view type decides the cast, so the cast matches the class built in
     * onCreateViewHolder for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offer = offers[position]
        if (holder.itemViewType == viewTypeCoupon) {
            (holder as CouponViewHolder).bind(offer)

        } else {
            (holder as OfferViewHolder).bind(offer)
        }
    }

    /**
     * Both holder types inflate the same card layout; they differ only in which views they show
     * and which click listeners they attach.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeCoupon ->
                CouponViewHolder(
                    this,
                    CouponOfferCardBindingBase.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    lifecycleOwner
                )

            else -> OfferViewHolder(
                this,
                CouponOfferCardBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                lifecycleOwner
            )
        }
    }

    /**
     * CouponViewHolder extends OfferViewHolder, so every holder passes this check; it stops the
     * countdown and undoes the dimming that the timer's completion listener applies.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is OfferViewHolder) {
            val binding = holder.binding
            binding.timerExpiry.running = false
            binding.timerExpiry.countDownTimer?.cancel()
            binding.timerExpiry.countDownTimer = null
            binding.timerExpiry.text = null
            binding.imgOffer.alpha = 1.0f
            holder.itemView.isEnabled = true
            binding.txtCouponCode.isEnabled = true
            binding.btnOfferAction.isEnabled = true
            binding.txtOfferTitle.isEnabled = true
            binding.txtOfferDescription.isEnabled = true
        }
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return offers.size
    }

    /**
     * Position is ignored: all rows share one type, so a list cannot mix offers and coupons.
     */
    override fun getItemViewType(position: Int): Int {
        return if (couponMode) viewTypeCoupon else viewTypeOffer
    }


    /**
     * Base card holder; its init wires clicks and the timer, and bind resets all per-row state
     * before filling it, because holders are reused.
     */
    open class OfferViewHolder(
        protected val adapter: OfferAdapter,
        val binding: CouponOfferCardBindingBase,
        protected val owner: LifecycleOwner?
    ) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * getDeltaConfig must return non-null here, otherwise building a holder throws.
         */
        protected val config: DeltaConfig = RemoteConfigs.getDeltaConfig()!!
        /**
         * Long filler text shown once so the view lays out full lines; the measured visible end
         * becomes maxDescriptionLength.
         */
        private val placeholderText = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa"
        /**
         * This suffix is 17 characters and is appended to every description that is not null.
         */
        private val seeDetailsSuffix = "...  see details*"

        init {
            binding.couponGroup.visibility = View.GONE

            if (!config.enable) {
                binding.txtDeltaCouponCode.visibility = View.GONE
            }

            // The offers count is read at holder creation, so the narrower width reflects the list
            // size at that time.
            if (adapter.offers.size > 1) {
                itemView.layoutParams.width = (AppUtils.screenWidth * 0.78).toInt()
            }

            // The adapter position is checked on each click because it is NO_POSITION while the
            // row is being removed or not yet laid out.
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    adapter.onAction(
                        Action.ViewOfferDetails(
                            adapter.offers[bindingAdapterPosition],
                            pos = bindingAdapterPosition
                        )
                    )
                }
            }

            // Without an owner the timer is not tied to a lifecycle, and only the cancel calls in
            // bind and onViewRecycled stop it.
            owner?.let { binding.timerExpiry.registerLifecycle(it) }
            // When the countdown finishes, the card is dimmed to 44% image alpha and its views are
            // disabled; bind and onViewRecycled restore them.
            binding.timerExpiry.onCompletionListener = {
                binding.imgOffer.alpha = 0.44f
                itemView.isEnabled = false
                binding.txtCouponCode.isEnabled = false
                binding.btnOfferAction.isEnabled = false
                binding.txtOfferTitle.isEnabled = false
                binding.txtOfferDescription.isEnabled = false
            }

            // Only offers whose status is exactly NON_APPLIED send ViewOffers; other statuses
            // ignore the tap.
            binding.txtDeltaMsg.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val offer = adapter.offers[bindingAdapterPosition]
                if ("NON_APPLIED" == (offer.status)) {
                    adapter.onAction(
                        Action.ViewOffers(
                            offer.convertToTypeCoupon(),
                            bindingAdapterPosition
                        )
                    )
                }
            }
        }

        /**
         * Each call resets the timer and enabled state first, so a reused holder never shows the
         * previous row's countdown or dimming.
         */
        open fun bind(offer: PDPOffer) {
            val binding = this.binding
            binding.timerExpiry.running = false
            binding.timerExpiry.countDownTimer?.cancel()
            binding.timerExpiry.countDownTimer = null
            binding.timerExpiry.text = null
            binding.imgOffer.alpha = 1.0f
            itemView.isEnabled = true
            binding.txtCouponCode.isEnabled = true
            binding.btnOfferAction.isEnabled = true
            binding.txtOfferTitle.isEnabled = true
            binding.txtOfferDescription.isEnabled = true
            binding.txtOfferTitle.text = offer.title
            val textView = binding.txtOfferDescription

            // Until a length is measured, the placeholder is shown and a rebind is posted for
            // after layout; if the layout is still null then, nothing is measured.
            if (adapter.maxDescriptionLength <= 0) {
                textView.text = placeholderText
                textView.post {
                    // Measure how many characters fit, then rebind with the measured length
                    val layout = textView.layout ?: return@post
                    if (layout.lineCount > 0) {
                        // getLineVisibleEnd of the last line is the count of characters shown,
                        // stored on the adapter so other holders skip measuring; bind then runs
                        // again with that length.
                        adapter.maxDescriptionLength = layout.getLineVisibleEnd(layout.lineCount - 1)
                        bind(offer)
                    }
                }
            } else run description@{
                // Any exception in building the span, such as a negative substring end or a
                // missing drawable, falls through to the plain description in the catch.
                try {
                    val fullText = offer.description ?: kotlin.run {
                        textView.text = ""
                        return@description
                    }
                    // With a length of 80: a 100-character text becomes its first 63 characters
                    // plus the suffix, 80 in all; a 70-character text also cuts to 63 because 87
                    // is at least 80; a 50-character text stays whole, giving 67.
                    val truncatedContent = when {
                        fullText.length >= adapter.maxDescriptionLength ||
                                fullText.length + seeDetailsSuffix.length >= adapter.maxDescriptionLength -> {
                            fullText.substring(
                                0,
                                (adapter.maxDescriptionLength - seeDetailsSuffix.length)
                            )
                        }
                        else -> fullText
                    }
                    val modifiedText =
                        "$truncatedContent$seeDetailsSuffix"

                    val spannableString = SpannableString(modifiedText)
                    val icon =
                        ContextCompat.getDrawable(textView.context, R.drawable.ic_down_small_24dp)!!
                    // Zero bounds give the icon no drawn size inside the image span below.
                    icon.setBounds(0, 0, 0, 0)
                    // The suffix is always at the end, so this is the index where it begins.
                    val startIndex = modifiedText.indexOf(seeDetailsSuffix)

                    val spanRange = SpanRange(
                        TextSpanUtils.getFont(textView.context, "TEXT_BOLD"),
                        startIndex,
                        startIndex + seeDetailsSuffix.length
                    )
                    // Bold font over the whole suffix through SpanRange, a shared span type that
                    // carries its own start and end.
                    spannableString.setSpan(
                        spanRange,
                        spanRange.start,
                        spanRange.end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    // Replaces only the last character of the suffix with the icon drawable.
                    spannableString.setSpan(
                        ImageSpan(icon, ImageSpan.ALIGN_BASELINE),
                        modifiedText.length - 1,
                        modifiedText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textView.text = spannableString
                } catch (_: Exception) {
                    // Fallback shows the full untruncated description, or empty text when it is
                    // null.
                    if (offer.description == null) {
                        textView.text = ""
                    } else {
                        textView.text = offer.description
                    }
                }
            }

            val expiryText = offer.expiryDetails?.expiryText
            binding.timerExpiry.setExpiryText(expiryText)
            val expiryInMillis = offer.expiryDetails?.expiryInMillis
            // The countdown starts only for a positive duration, with 1000 ms ticks; a null or
            // non-positive duration hides the timer.
            if (expiryInMillis != null && expiryInMillis > 0
            ) {
                binding.timerExpiry.startCountDown(expiryInMillis, 1000L)
                binding.timerExpiry.startTimer()
                binding.timerExpiry.visibility = View.VISIBLE
            } else {
                binding.timerExpiry.visibility = View.GONE
            }

            // Delta styling needs the feature enabled and a non-empty offer status; otherwise the
            // default border is used and the message is hidden.
            if (config.enable && !offer.status.isNullOrEmpty()) {
                bindDeltaState(adapter, binding, offer, config, false, offer.status)

            } else {
                binding.offerContainer.setBackgroundResource(R.drawable.drawable_offer_border)
                binding.txtDeltaMsg.visibility = View.GONE
            }
        }
    }

    /**
     * Runs after OfferViewHolder's init, so its listeners replace those the base class set on
     * itemView and txtDeltaMsg.
     */
    internal class CouponViewHolder(
        adapter: OfferAdapter, binding: CouponOfferCardBindingBase,
        owner: LifecycleOwner?,
    ) :
        OfferViewHolder(adapter, binding, owner) {
        init {
            binding.couponGroup.visibility = View.VISIBLE

            // ActionClickListener is given key 0 for the action view and key 1 for the plain code
            // text.
            binding.couponActionView.setOnClickListener(ActionClickListener(DEFAULT_KEY))
            binding.txtCouponCode.setOnClickListener(ActionClickListener(1))
            // When delta is enabled, the delta coupon code view replaces the plain code view, and
            // the coupon margin layout gets a 40 dp margin.
            if (RemoteConfigs.getDeltaConfig()!!.enable) {
                binding.txtDeltaCouponCode.visibility = View.VISIBLE
                binding.txtCouponCode.visibility = View.GONE
                binding.couponMarginLayout.setDpMargin(40)
            } else {
                binding.couponGroup.visibility = View.VISIBLE
                binding.txtDeltaMsg.visibility = View.GONE
                binding.txtCouponCode.visibility = View.VISIBLE
                binding.txtDeltaCouponCode.visibility = View.GONE
            }
            // Each CouponActionClickListener gets this holder and its own key, 0 to 3, so one
            // listener type serves four views.
            binding.btnOfferAction.setOnClickListener(CouponActionClickListener(adapter, this, DEFAULT_KEY))
            binding.txtDeltaCouponCode.setOnClickListener(CouponActionClickListener(adapter, this, 1))
            binding.txtDeltaMsg.setOnClickListener(CouponActionClickListener(adapter, this, 2))
            itemView.setOnClickListener(CouponActionClickListener(adapter, this, 3))
        }

        /**
         * super.bind runs first, so the coupon's own delta styling below overrides the one applied
         * from the offer status.
         */
        override fun bind(offer: PDPOffer) {
            super.bind(offer)

            (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithSize(
                binding.imgOffer,
                offer.imageUrl ?: "",
                R.drawable.ic_nds_logo,
                R.drawable.ic_nds_logo
            )

            val deltaConfig = RemoteConfigs.getDeltaConfig()
            // With delta enabled, the coupon group is hidden on every bind even though init showed
            // it.
            if (deltaConfig!!.enable) {
                // Set coupon code on coupon TextView
                binding.txtDeltaCouponCode.text = offer.couponDetails?.couponCode

                // Styling here is driven by the coupon's status, not the offer's, and passes
                // isCoupon as true for the coupon colours and messages.
                if (!offer.couponDetails?.status.isNullOrEmpty()) {
                    binding.txtDeltaMsg.visibility = View.VISIBLE
                    binding.couponGroup.visibility = View.GONE
                    binding.couponActionView.visibility = View.VISIBLE

                    bindDeltaState(
                        adapter,
                        binding,
                        offer,
                        deltaConfig,
                        true,
                        offer.couponDetails?.status
                    )
                } else {
                    binding.offerContainer.setBackgroundResource(R.drawable.drawable_offer_border)
                    binding.couponGroup.visibility = View.GONE
                    binding.txtDeltaMsg.visibility = View.GONE
                }
            } else {
                // Without delta, the outlined coupon border and the plain code text are used.
                binding.offerContainer.setBackgroundResource(R.drawable.drawable_coupon_border_outline)
                binding.txtCouponCode.text = offer.couponDetails?.couponCode
            }
        }

        companion object {
            private const val DEFAULT_KEY = 0
        }
    }

    companion object {
        /**
         * Sets the card background and the delta message strip from a status string; statuses it
         * does not recognise fall back to the default border with the message hidden.
         */
        private fun bindDeltaState(
            adapter: OfferAdapter,
            binding: CouponOfferCardBindingBase,
            offer: PDPOffer,
            config: DeltaConfig,
            isCoupon: Boolean,
            status: String?,
        ) {
            // Checked again here, since CouponViewHolder passes a coupon status that callers test
            // separately.
            if (status.isNullOrEmpty()) return

            when (status) {
                "APPLIED", "APPLICABLE" -> {
                    // Success states show the config success message; only offers get the green
                    // check on the start side.
                    binding.offerContainer.setBackgroundResource(R.drawable.drawable_rounded_dark_navy_blue_8)
                    binding.txtDeltaMsg.apply {
                        visibility = View.VISIBLE
                        if (isCoupon) {
                            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        } else {
                            setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(context, R.drawable.ic_check_green_12),
                                null, null, null
                            )
                        }
                        text = if (isCoupon) config.couponSuccessMessage else config.offerSuccessMessage

                        applyDeltaColors(
                            binding,
                            if (isCoupon) config.deltaCouponSuccessColor else config.deltaOfferSuccessColor,
                            if (isCoupon) config.deltaCouponSuccessTextColor else config.deltaOfferSuccessTextColor
                        )
                    }
                }

                "NON_APPLIED", "NON_APPLICABLE" -> {
                    // A hint needs both text and a positive remaining quantity or amount;
                    // otherwise the message strip is hidden.
                    val hasDetails = !offer.deltaTextModified.isNullOrEmpty()
                    val hasRemaining =
                        offer.deltaQuantity > 0 || offer.deltaAmount > 0.0

                    // The chevron goes on the end side only when viewProducts is true.
                    if (hasDetails && hasRemaining) {
                        binding.offerContainer.setBackgroundResource(R.drawable.drawable_rounded_dark_navy_blue_8)
                        binding.txtDeltaMsg.apply {
                            visibility = View.VISIBLE
                            text = offer.deltaTextModified
                            val arrow = if (offer.viewProducts == true)
                                ContextCompat.getDrawable(context, R.drawable.ic_chevron_right_16dp)
                            else null
                            setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)

                            applyDeltaColors(
                                binding,
                                if (isCoupon) config.deltaCouponColor else config.deltaOfferColor,
                                if (isCoupon) config.deltaCouponTextColor else config.deltaOfferTextColor
                            )
                        }
                    } else {
                        binding.offerContainer.setBackgroundResource(R.drawable.drawable_offer_border)
                        binding.txtDeltaMsg.visibility = View.GONE
                    }
                }

                else -> {
                    // Covers every status other than the four named.
                    binding.offerContainer.setBackgroundResource(R.drawable.drawable_offer_border)
                    binding.txtDeltaMsg.visibility = View.GONE
                }
            }
        }
        /**
         * Each colour is parsed on its own; a value that cannot be parsed leaves the strip's
         * current background or text colour unchanged.
         */
        private fun applyDeltaColors(
            binding: CouponOfferCardBindingBase,
            bgColorHex: String?,
            textColorHex: String?,
        ) {
            AppUtils.parseColorOrNull(bgColorHex)?.let { bgColor ->
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(bgColor)
                // GradientDrawable reads these as x and y radius pairs for the top-left,
                // top-right, bottom-right and bottom-left corners, in pixels, so only the bottom
                // corners are rounded.
                drawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 4f, 4f, 4f, 4f)
                binding.txtDeltaMsg.background = drawable
            }

            AppUtils.parseColorOrNull(textColorHex)?.let { textColor ->
                binding.txtDeltaMsg.apply {
                    setTextColor(textColor)
                    // compoundDrawables are ordered start, top, end, bottom, so this tints the
                    // chevron and the check icon to the text colour.
                    compoundDrawables.getOrNull(2)?.setTint(textColor)
                    compoundDrawables.getOrNull(0)?.setTint(textColor)
                }
            }
        }
    }
}
