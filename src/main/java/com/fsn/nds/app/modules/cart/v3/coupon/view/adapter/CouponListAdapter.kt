/*
 * Drives a RecyclerView of coupons. Row 0 is always a code input and row 1 a header, followed by
 * the applied coupons. When both lists have items, a second header and the available coupons
 * follow. getItemCount, getItemViewType, availableIndex and the decoration overrides all derive
 * positions from the sizes of appliedCoupons and availableCoupons, so those lists must be
 * reassigned before the adapter is notified. Row views pass taps to listener objects that hold the
 * adapter and the holder. Coupon rows share descriptionLength: while it is not positive each row
 * shows placeholder text, and once it is positive setDescriptionText trims each description to
 * fit.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.adapter

import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.app.modules.authentication.profile.InputChangeListener
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.app.modules.cart.v3.coupon.view.CouponDecorationAdapter
import com.fsn.nds.app.objects.RemoteConfig.DeltaConfig
import com.fsn.nds.app.utils.RemoteConfigs
import com.fsn.nds.app.utils.SpanRange
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.databinding.CouponV2BindingBase
import com.fsn.nds.databinding.EditTextBindingBase
import com.fsn.nds.databinding.CouponHeaderBindingBase
import com.fsn.imageloader.ImageLoaders
import com.google.android.material.textview.MaterialTextView

/**
 * Receives the Action values produced for this list, such as the Apply sent when Done is pressed
 * in the input row.
 */
class CouponListAdapter(
    val onAction: (Action) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CouponDecorationAdapter {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder,
     * onBindViewHolder and the decoration callbacks.
     */
    val TYPE_HEADER = 1
    val TYPE_APPLY = 2
    val TYPE_AVAILABLE = 3
    val TYPE_INPUT = 4
    /**
     * Read when coupon holders are created; if it is still null then, their expiry timers are not
     * registered with any lifecycle.
     */
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * State of the input row: its couponCode and errorMessage are pushed into the field each time
     * position 0 is bound.
     */
    var coupon: Coupon? = Coupon()
    var appliedCoupons: List<Coupon> = emptyList()
    var availableCoupons: List<Coupon> = emptyList()
    /**
     * Character budget for a description, shared by all coupon rows; 0 or less means not yet
     * known, which makes bind show placeholderText instead.
     */
    var descriptionLength = 0


    /**
     * TYPE_APPLY and TYPE_AVAILABLE inflate the same list_item_coupon_v2 layout and differ only in
     * holder class; any other view type, including TYPE_INPUT, gets the input holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                HeaderViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.listitem_coupon_header,
                        parent,
                        false,
                    )
                )
            }

            TYPE_APPLY -> {
                CouponApplyViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.list_item_coupon_v2,
                        parent,
                        false,
                    ),
                    lifecycleOwner
                )
            }

            TYPE_AVAILABLE -> {
                DeltaCouponViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.list_item_coupon_v2,
                        parent,
                        false,
                    ),
                    lifecycleOwner
                )
            }

            else -> {
                CouponInputViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.list_item_coupon_input,
                        parent,
                        false,
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_INPUT -> {
                val couponInputViewHolder = holder as CouponInputViewHolder
                val couponData = coupon
                couponInputViewHolder.binding.inputEditText.setText(couponData?.couponCode)
                couponInputViewHolder.binding.inputEditText.showMessage(couponData?.errorMessage)
            }

            TYPE_APPLY -> {
                val couponApplyViewHolder = holder as CouponApplyViewHolder
                // Applied rows start after the input row and the first header, so position 2 maps
                // to index 0.
                val couponData = appliedCoupons[position - 2]
                couponApplyViewHolder.bind(couponData)
            }

            TYPE_AVAILABLE -> {
                val couponViewHolder = holder as DeltaCouponViewHolder
                // availableIndex skips the rows above; with 2 applied coupons, position 5 gives
                // index 5 - (3 + 2) = 0.
                val couponData = availableCoupons[availableIndex(position)]
                couponViewHolder.bind(couponData)
            }

            TYPE_HEADER -> {
                val headerHolder = holder as HeaderViewHolder

                when {
                    // The first header reads Shop More when nothing is applied, because available
                    // rows then follow it directly; with both lists filled the second header sits
                    // at appliedCoupons.size + 2, e.g. position 4 for two applied coupons.
                    appliedCoupons.isEmpty() || holder.getBindingAdapterPosition() == appliedCoupons.size + 2 -> {
                        headerHolder.binding.setTitle("Shop More to Apply ")
                        headerHolder.binding.setSubtitle("Almost there! Shop more to save extra")
                    }

                    else -> {
                        headerHolder.binding.setTitle("Ready to Apply")
                        headerHolder.binding.setSubtitle("Apply one of these Coupons to save extra")
                    }
                }
            }
        }
    }

    /**
     * Example with 2 applied and 3 available coupons: 0 input, 1 header, 2-3 apply, 4 header, 5-7
     * available. When only one list has items, every row from 2 on belongs to that list, which the
     * two isEmpty checks settle before any position test.
     */
    override fun getItemViewType(pos: Int): Int {
        return when {
            pos == 0 -> TYPE_INPUT
            pos == 1 -> TYPE_HEADER
            availableCoupons.isEmpty() -> TYPE_APPLY
            appliedCoupons.isEmpty() -> TYPE_AVAILABLE
            pos == appliedCoupons.size + 2 -> TYPE_HEADER
            pos > appliedCoupons.size + 1 -> TYPE_AVAILABLE
            else -> TYPE_APPLY
        }
    }

    /**
     * Input plus header plus items, with a second header only when both lists are filled: 2
     * applied and 3 available give 8, 0 applied and 3 available give 5, and both empty leave only
     * the input row.
     */
    override fun getItemCount(): Int {
        return when {
            appliedCoupons.isEmpty() && availableCoupons.isEmpty() -> 1
            appliedCoupons.isNotEmpty() && availableCoupons.isNotEmpty() -> {
                1 + 1 + 1 + appliedCoupons.size + availableCoupons.size
            }

            appliedCoupons.isEmpty() -> 1 + 1 + availableCoupons.size
            availableCoupons.isEmpty() -> 1 + 1 + appliedCoupons.size
            else -> 1
        }
    }

    /**
     * The last row and the row at appliedCoupons.size + 1 get 24 below; that row is the last
     * applied coupon, or the first header when nothing is applied. Otherwise available rows and
     * later headers get 6, applied rows 12, and the first header and the input row none.
     */
    override fun getBottomSpacing(position: Int, viewType: Int): Pair<Boolean, Int> {
        return when {
            position != itemCount - 1 && position != appliedCoupons.size + 1 -> {
                when {
                    viewType == TYPE_AVAILABLE -> Pair(
                        true,
                        6
                    )

                    viewType == TYPE_HEADER && position > 1 -> Pair(
                        true,
                        6
                    )

                    viewType == TYPE_APPLY -> Pair(
                        true,
                        12
                    )

                    else -> Pair(
                        false,
                        0
                    )
                }
            }

            else -> {
                Pair(
                    true,
                    24
                )
            }
        }
    }

    override fun getTopSpacing(position: Int): Pair<Boolean, Int> {
        return when {
            position == TYPE_INPUT -> Pair(
                true,
                8
            )

            position == TYPE_HEADER -> Pair(
                true,
                24
            )

            else -> Pair(
                false,
                0
            )
        }
    }

    override fun hasBottomSpacing(viewType: Int): Boolean {
        return when (viewType) {
            TYPE_INPUT -> false
            else -> true
        }
    }

    /**
     * Rows after the last applied coupon, meaning the second header and the available coupons, use
     * pale_gray_six; with 2 applied coupons that is position 4 onward. Without applied coupons
     * every row is white.
     */
    override fun getDividerColor(position: Int): Int {
        return when {
            appliedCoupons.isNotEmpty() && position > appliedCoupons.size + 1 -> R.color.pale_gray_six
            else -> R.color.white
        }
    }

    override fun prepareDecorations() {

    }

    // Index into availableCoupons for an adapter position
    fun availableIndex(pos: Int): Int {
        // Rows before the first available coupon: input and header (2), plus the applied rows and
        // the second header when any coupon is applied.
        val size = if (appliedCoupons.isEmpty()) 2 else 2 + 1 + appliedCoupons.size
        return pos - size
    }

    /**
     * Hides the soft keyboard when the input row leaves the window, so it is not left open for a
     * field no longer shown.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == TYPE_INPUT) {
            val holder = holder as CouponInputViewHolder
            AppUtils.hideSoftInputForView(holder.itemView.context, holder.binding.inputEditText)
        }
    }

    override fun hasTopSpacing(pos: Int, viewType: Int): Boolean {
        return when {
            viewType == TYPE_HEADER -> true
            viewType == TYPE_INPUT -> true
            else -> false
        }
    }

    /**
     * Shared base for applied and available rows: subclasses attach listeners and set fixed
     * visibility once in init, then add per-coupon content after calling bind.
     */
    open inner class BaseCouponViewHolder(val binding: CouponV2BindingBase, val owner: LifecycleOwner?) :
        RecyclerView.ViewHolder(binding.root) {
        // Shown before the real description so its laid-out width can be measured
        val placeholderText =
            "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa"

        /**
         * The owner comes from the adapter's lifecycleOwner at holder creation, so registration
         * only happens if that was set before the rows were created.
         */
        init {
            binding.timerExpiry.apply {
                if (owner != null) {
                    registerLifecycle(owner)
                }
                onCompletionListener = DisableViewsAction(this@BaseCouponViewHolder)
            }
        }

        /**
         * Holders are recycled, so bind first re-enables the views and cancels and clears any
         * countdown started for the previous coupon, then fills in the title, code and logo.
         */
        open fun bind(coupon: Coupon) {
            itemView.isEnabled = true
            binding.txtCode.isEnabled = true
            binding.btnAction.isEnabled = true
            binding.txtTitle.isEnabled = true
            binding.txtDescription.isEnabled = true
            binding.timerExpiry.apply {
                running = false
                countDownTimer?.cancel()
                countDownTimer = null
                text = null
            }

            binding.imgLogo.apply {
                this.alpha = 1f
            }
            binding.txtTitle.text = coupon.title
            binding.txtCode.apply {
                text = coupon.couponCode
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_copy, 0)
            }

            // A null imageUrl is passed as an empty string, with ic_nds_logo given for both
            // drawable arguments.
            ImageLoaders.getInstance().loadImage(
                binding.imgLogo,
                coupon.imageUrl ?: "",
                R.drawable.ic_nds_logo,
                R.drawable.ic_nds_logo
            )
            binding.txtDescription.apply {
                when {
                    // While descriptionLength is unknown, the row shows placeholderText and
                    // registers an EllipsisLayoutListener with the adapter, this view and the
                    // coupon.
                    descriptionLength <= 0 -> {
                        text = placeholderText
                        viewTreeObserver.addOnGlobalLayoutListener(
                            EllipsisLayoutListener(
                                this@CouponListAdapter,
                                this,
                                coupon,
                                0,
                            )
                        )
                    }

                    else -> {
                        // setDescriptionText throws when descriptionLength is below 17, because
                        // its cut index goes negative; the catch then shows the whole description.
                        try {
                            setDescriptionText(
                                this@CouponListAdapter,
                                coupon.description,
                                binding.txtDescription
                            )
                        } catch (ex: Exception) {
                            text = coupon.description
                        }
                    }
                }
            }
            // Missing expiry details count as 0, which hides the timer; a positive value sets the
            // label and starts the countdown, with 1000 as its second argument, before the timer
            // is shown.
            var expiry = coupon.expiryDetails?.expiryInMillis ?: 0L
            binding.timerExpiry.apply {
                if (expiry > 0) {
                    setExpiryText(coupon.expiryDetails?.expiryText)
                    startCountDown(expiry, 1000)
                    visibility = View.VISIBLE
                    startTimer()
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Row for an applied-list coupon; the same CouponActionClickListener class is attached to the
     * description with code 0 and to the action button with code 1.
     */
    inner class CouponApplyViewHolder(binding: CouponV2BindingBase, owner: LifecycleOwner?) :
        BaseCouponViewHolder(binding, owner) {
        init {
            binding.txtSavings.visibility = View.VISIBLE
            binding.txtDeltaCode.visibility = View.GONE
            binding.txtDescription.setOnClickListener(
                CouponActionClickListener(
                    this@CouponListAdapter,
                    this,
                    0
                )
            )
            binding.btnAction.apply {
                setOnClickListener(
                    CouponActionClickListener(
                        this@CouponListAdapter,
                        this@CouponApplyViewHolder,
                        1
                    )
                )
            }
        }

        /**
         * After the base bind, the row is first reset to the not-applied look and the copy icon
         * set by the base class is removed; the when then picks the applied or the plain styling.
         */
        override fun bind(coupon: Coupon) {
            super.bind(coupon)
            binding.txtSavings.apply {
                text = coupon.offerText
            }
            binding.txtCode.apply {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            binding.viewApplied.apply {
                visibility = View.GONE
            }
            binding.btnAction.apply {
                text = "Apply"
                setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.text_selector_secondary_brand_with_disabled
                    )
                )
            }
            when {
                coupon.couponApplied -> {
                    binding.txtSavings.apply {
                        text =
                            if (coupon.savedAmount == null)
                                coupon.offerText
                            else
                                context.resources.getString(
                                    R.string.you_saved,
                                    coupon.savedAmount?.toInt()?.toString() ?: "0"
                                )
                        setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_success,
                            0,
                            0,
                            0
                        )
                    }
                    binding.viewApplied.apply {
                        visibility = View.VISIBLE
                    }
                    // Applied rows turn the button into Remove in a fixed color, and the frame
                    // switches to the green dashed background.
                    binding.btnAction.apply {
                        text = "Remove"
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.dark_navy_blue_64
                            )
                        )
                    }
                    binding.layoutCoupon.apply {
                        setBackgroundResource(R.drawable.drawable_rounded_dashed_bg_kelly_green_8)
                    }
                }

                else -> {
                    binding.txtSavings.apply {
                        text = coupon.offerText
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    binding.viewApplied.apply {
                        visibility = View.GONE
                    }
                    binding.btnAction.apply {
                        text = "Apply"
                        setTextColor(
                            ContextCompat.getColorStateList(
                                context,
                                R.color.text_selector_secondary_brand_with_disabled
                            )
                        )
                    }
                    binding.layoutCoupon.apply {
                        setBackgroundResource(R.drawable.drawable_rounded_dashed_outline)
                    }
                }
            }
        }


    }

    /**
     * Row for entries of availableCoupons. Its layout depends on the remote delta config, which
     * each holder reads once, so a config change only reaches holders created afterwards.
     */
    inner class DeltaCouponViewHolder(binding: CouponV2BindingBase, owner: LifecycleOwner?) :
        BaseCouponViewHolder(binding, owner) {

        /**
         * Must be non-null when the holder is created; otherwise the !! throws a
         * NullPointerException from onCreateViewHolder.
         */
        val deltaConfig: DeltaConfig = RemoteConfigs.getDeltaConfig()!!

        init {
            binding.txtSavings.visibility = View.GONE
            binding.btnAction.apply {
                text = context.getText(R.string.view_products)
                // Each tappable view gets the same listener class with its own code: 0 button, 1
                // delta code, 2 description, 3 code, 4 delta message.
                setOnClickListener(
                    CouponClickListener(
                        this@CouponListAdapter,
                        this@DeltaCouponViewHolder,
                        0
                    )
                )
            }
            binding.txtDeltaCode.setOnClickListener(
                CouponClickListener(
                    this@CouponListAdapter,
                    this,
                    1
                )
            )
            binding.viewApplied.visibility = View.GONE
            binding.layoutCoupon.apply {
                setBackgroundResource(R.drawable.drawable_rounded_dashed_outline)
            }
            binding.txtDescription.setOnClickListener(
                CouponClickListener(
                    this@CouponListAdapter,
                    this,
                    2
                )
            )
            binding.txtCode.setOnClickListener(
                CouponClickListener(
                    this@CouponListAdapter,
                    this,
                    3
                )
            )
            // With delta enabled, txtDeltaCode replaces the regular code and button. The frame
            // gets a solid fill only if deltaCouponColor parses; otherwise the dashed outline set
            // above stays.
            if (deltaConfig.enable) {
                binding.txtCode.visibility = View.GONE
                binding.btnAction.visibility = View.GONE
                binding.txtDeltaCode.visibility = View.VISIBLE
                binding.layoutHeader.setBackgroundResource(R.drawable.drawable_top_rounded_dark_navy_blue_16)
                binding.barrierContent.setDpMargin(40)
                AppUtils.parseColorOrNull(deltaConfig.deltaCouponColor)?.let {
                    binding.layoutCoupon.background =
                        GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(it)
                            // Radii are given as corner pairs in the order top-left, top-right,
                            // bottom-right, bottom-left, so only the bottom two corners are
                            // rounded, by 4 pixels.
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 4f, 4f, 4f, 4f)
                        }
                }
                binding.txtDeltaMsg.setOnClickListener(
                    CouponClickListener(
                        this@CouponListAdapter,
                        this,
                        4
                    )
                )
            }
        }

        /**
         * Only delta mode changes per coupon. Without it the base bind stands, and the button is
         * disabled only when isApplicable is explicitly false.
         */
        override fun bind(coupon: Coupon) {
            super.bind(coupon)
            deltaConfig.apply {
                if (this.enable) {
                    // The message and its frame show only for status NON_APPLICABLE with a
                    // positive deltaAmount or deltaQuantity and a non-empty deltaTextModified; any
                    // other coupon hides both.
                    if (coupon.status == "NON_APPLICABLE" && (coupon.deltaAmount > 0 || coupon.deltaQuantity > 0) && !TextUtils.isEmpty(
                            coupon.deltaTextModified
                        )
                    ) {
                        binding.txtDeltaMsg.visibility = View.VISIBLE
                        binding.txtDeltaMsg.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            coupon.isApplicable.takeIf { it == true }?.let {
                                ContextCompat.getDrawable(binding.txtDeltaMsg.context, R.drawable.ic_chevron_right_16dp)
                            },
                            null
                        )
                        AppUtils.parseColorOrNull(this.deltaCouponTextColor)?.let { color ->
                            binding.txtDeltaMsg.setTextColor(color)
                            // Runs after the drawables are set, so the tint hits the current end
                            // drawable at index 2 of compoundDrawables; getOrNull and ?. skip it
                            // when it is absent.
                            binding.txtDeltaMsg.compoundDrawables.getOrNull(2)?.setTint(color)
                        }
                        binding.layoutCoupon.visibility = View.VISIBLE
                        binding.txtDeltaMsg.text = coupon.deltaTextModified
                    } else {
                        binding.txtDeltaMsg.visibility = View.GONE
                        binding.layoutCoupon.visibility = View.GONE
                    }
                    binding.txtDeltaCode.text = coupon.couponCode
                } else {
                    binding.btnAction.isEnabled = coupon.isApplicable ?: true
                }
            }
        }
    }

    inner class HeaderViewHolder(val binding: CouponHeaderBindingBase) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Input row; its field content is restored from the adapter's coupon in onBindViewHolder.
     */
    inner class CouponInputViewHolder(val binding: EditTextBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.inputEditText.apply {
                setHint2("Enter Coupon Code")
                setHintColor(R.color.dark_navy_blue_64)
                setRightEnabled(true)
                // Set before the listener: the input type's change re-sets the (empty) text, which
                // the listener would copy into the adapter's coupon, wiping a code and its error.
                setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                setActionListener(
                    InputChangeListener(
                        1,
                        this@CouponListAdapter,
                        this
                    )
                )
                setRightText("Apply")
                setImeOptions(EditorInfo.IME_ACTION_DONE)
                // The length filter cuts codes longer than 20 characters.
                setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(20)))
                // Done on the keyboard reaches EditorActionHandler with type 0, which sends
                // Action.Apply with the typed code.
                setOnEditorActionListener(EditorActionHandler(0, this@CouponListAdapter, this@CouponInputViewHolder))
            }
        }
    }

    companion object {
        /**
         * Fits a description to descriptionLength characters and appends a bold see-details link.
         * With a length of 60, an 80-character text is cut to 43 and given " ... see details " (17
         * characters), for 60 in all. A 30-character text stays whole and gets "  see details ",
         * since 30 + 17 is under 60.
         */
        fun setDescriptionText(
            v: CouponListAdapter,
            text: String?, textView: MaterialTextView
        ) {
            // A null text, or a length not yet known, leaves the view empty.
            var txt: String? =
                if (v.descriptionLength > 0) text else null
            if (txt != null) {
                // Text that would reach the limit once the 17-character suffix is added is cut to
                // leave room for it.
                if (txt.length >= v.descriptionLength || txt.length + 17 >= v.descriptionLength) {
                    txt = txt.substring(0, v.descriptionLength - 17)
                }
                var seeMoreText = " ... see details "
                val description: String
                // This holds exactly when the text was cut above, so the dotted suffix marks
                // truncation and uncut text gets the shorter one.
                if ((txt + " ... see details ").length >= v.descriptionLength) {
                    description = txt + seeMoreText
                } else {
                    seeMoreText = "  see details "
                    description = txt + seeMoreText
                }
                val spannable = SpannableString(description).apply {
                    Log.d("description", description)
                    // The bold span covers the suffix, which indexOf finds by searching from the
                    // start of the string.
                    val startIndex = description.indexOf(seeMoreText)
                    val range = SpanRange(
                        TextSpanUtils.getFont(textView.context, "TEXT_BOLD"),
                        startIndex,
                        startIndex + seeMoreText.length
                    )
                    setSpan(
                        range,
                        range.start,
                        range.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = spannable
                return
            }
            textView.text = ""
        }
    }

}
