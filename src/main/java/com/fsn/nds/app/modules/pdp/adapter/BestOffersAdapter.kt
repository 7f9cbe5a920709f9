/*
 * Renders a list of BestOffers in a RecyclerView and groups the rows by discountType. Coupon rows
 * and unknown types use CouponViewHolder, offer rows use OfferViewHolder, and decorator rows get
 * an empty layout. For each position, onBindViewHolder works out whether the row starts a group
 * (header shown, coupon rows only) or ends one (auto-applied note), then bind fills in the text,
 * icon, description and expiry countdown. Every holder reads the mutable fields lifecycleOwner and
 * descriptionMaxLength: lifecycleOwner only when the holder is created, descriptionMaxLength on
 * each bind. Taps call action with the bound item.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.EllipsisLayoutListener
import com.fsn.nds.app.objects.BestOffers
import com.fsn.nds.app.utils.SpanRange
import com.fsn.nds.app.utils.TextSpanUtils
import com.fsn.nds.databinding.BaseEmptyBinding
import com.fsn.nds.databinding.BestPriceHeaderBinding
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader
import com.google.android.material.textview.MaterialTextView

/**
 * The adapter keeps the given list as is and uses positions as indexes into it, so the list must
 * not change without the matching notify call.
 */
class BestOffersAdapter(
    private val bestOfferList: List<BestOffers>,
    private val action: (BestOffers) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder> () {

    /**
     * Shared by all rows. While it is 0 or less, bind shows a placeholder and attaches an
     * EllipsisLayoutListener that is given this adapter. Once it is positive, every bind truncates
     * directly instead.
     */
    var descriptionMaxLength: Int = 0
    /**
     * Read only while a holder is being constructed, so it must be set before the first
     * onCreateViewHolder for that holder's expiry timer to be registered with a lifecycle.
     */
    var lifecycleOwner: LifecycleOwner? = null

    companion object {
        const val TYPE_HEADER = 0
        /**
         * Builds the description text with a bold trailing "see details" suffix, fitted to
         * descriptionMaxLength.
         */
        fun applyTruncatedDescription(adapter: BestOffersAdapter, description: String?, view: MaterialTextView) {
            if (description == null || adapter.descriptionMaxLength <= 0) {
                view.text = ""
                return
            }
            val truncatedText = buildString {
                // Since the second test covers the first, the text is cut whenever length + 17
                // reaches the limit. With a limit of 60 and a 50-character description, 67 ≥ 60,
                // so the first 43 characters are kept. A limit below 17 gives substring a negative
                // end and it throws.
                val text = if (description.length >= adapter.descriptionMaxLength || description.length + 17 >= adapter.descriptionMaxLength) {
                    description.substring(0, adapter.descriptionMaxLength - 17)
                } else {
                    description
                }
                append(text)
                // The 17-character ellipsis suffix is used when it fills the limit; otherwise the
                // 14-character plain suffix is used. In the cut example, 43 + 17 = 60 ≥ 60. A
                // 30-character description under a limit of 60 gives 47, so "  see details " is
                // appended and the total is 44.
                if ((text + " ... see details ").length >= adapter.descriptionMaxLength) {
                    append(" ... see details ")
                } else {
                    append("  see details ")
                }
            }
            val spannableText = SpannableString(truncatedText)
            // Infers which suffix was appended from the final length: 60 ≥ 60 selects the ellipsis
            // and 44 < 60 the plain one. The suffix choice above uses the same threshold.
            val seeDetailsText = if (truncatedText.length >= adapter.descriptionMaxLength) {
                " ... see details "
            } else {
                "  see details "
            }
            // indexOf returns the first match, so the span lands on the suffix only if the
            // description does not already contain that exact text.
            val startIndex = truncatedText.indexOf(seeDetailsText)
            // The SpanRange object is used both as the span itself and as the source of its start
            // and end.
            val spanRange = SpanRange(
                TextSpanUtils.getFont(view.context, "TEXT_BOLD"),
                startIndex, startIndex + seeDetailsText.length
            )
            spannableText.setSpan(spanRange, spanRange.start, spanRange.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = spannableText
        }
    }

    /**
     * Serves both offer rows and, through CouponViewHolder, coupon rows. Coupon-specific styling
     * is applied after this bind.
     */
    open inner class OfferViewHolder(
        val binding: BestPriceHeaderBinding,
        owner: LifecycleOwner?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs once per holder, not per bind, so the click listener reads bindingAdapterPosition
         * at tap time to get the item currently bound.
         */
        init {
            itemView.setOnClickListener {
                action(bestOfferList[this.bindingAdapterPosition])
            }
            binding.expiryTimer.apply {
                owner?.let { this.registerLifecycle(it) }
                // DisableViewsAction receives this holder as the timer's completion callback. bind
                // and onViewRecycled re-enable the views because holders are reused.
                onCompletionListener = DisableViewsAction(this@OfferViewHolder)
            }
        }

        // Shown until the description length is known
        private val placeholderText =
            "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa"

        /**
         * Resets everything a previous row or a finished countdown may have changed before filling
         * in this row. showAutoApplied is true for the last row of a run of the same discountType.
         */
        open fun bind(bestOffer: BestOffers, showAutoApplied: Boolean) {
            itemView.isEnabled = true
            with(binding) {
                couponCodeText.isEnabled = true
                couponActionView.isEnabled = true
                titleText.isEnabled = true
                descriptionText.isEnabled = true
                expiryTimer.apply {
                    running = false
                    countDownTimer?.cancel()
                    countDownTimer = null
                    setText(null)
                }
                offerIcon.alpha = 1f
                couponLayout.visibility = View.GONE
                containerView.background = ContextCompat.getDrawable(containerView.context, R.drawable.drawable_offer_border)
                autoAppliedText.apply {
                    if (showAutoApplied) {
                        visibility = View.VISIBLE
                        text = context.getString(R.string.offer_auto_applied)
                    } else {
                        visibility = View.GONE
                    }
                }
                labelText.text = bestOffer.label
                titleText.text = bestOffer.title
                // The icon test ignores case, unlike getItemViewType. An "Offer" item therefore
                // gets a CouponViewHolder but the offer icon.
                if ("offer".equals(bestOffer.discountType, true)) {
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithSize(offerIcon, bestOffer.imageUrl ?: "", R.drawable.ic_offer, R.drawable.ic_offer)
                } else {
                    (ImageLoaderHolder.getImageLoader() as GlideImageLoader).loadWithSize(offerIcon, bestOffer.imageUrl ?: "", R.drawable.ic_nds_logo, R.drawable.ic_nds_logo)
                }
                // Any exception during truncation, including the short-limit case, falls back to
                // the full description.
                if (descriptionMaxLength > 0) {
                    try {
                        applyTruncatedDescription(this@BestOffersAdapter, bestOffer.description, descriptionText)
                    }catch (e: Exception) {
                        descriptionText.text = bestOffer.description
                    }
                } else {
                    descriptionText.text = placeholderText
                    descriptionText.viewTreeObserver.addOnGlobalLayoutListener(
                        EllipsisLayoutListener(
                            this@BestOffersAdapter, descriptionText, bestOffer, 1)
                    )
                }
                expiryTimer.apply {
                    setExpiryText(bestOffer.expiryDetails?.expiryText)
                    val expiryTime = bestOffer.expiryDetails?.expiryInMillis
                    // A null or non-positive expiry hides the timer, which bind has already
                    // stopped and cleared above.
                    if (expiryTime != null && expiryTime > 0L) {
                        startCountDown(expiryTime, 1000L)
                        startTimer()
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }

    }

    /**
     * Decorator rows are never bound. They only show the empty layout.
     */
    inner class DecoratorViewHolder(itemBinding: BaseEmptyBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Passes the adapter's lifecycleOwner as it stands when this holder is constructed.
     */
    inner class CouponViewHolder(binding: BestPriceHeaderBinding) :
        OfferViewHolder(binding, lifecycleOwner) {

        init {
            binding.couponActionView.setOnClickListener {
                action(bestOfferList[this.bindingAdapterPosition])
            }
        }

        /**
         * Calls super first so the coupon layout, border and auto-applied text here override the
         * offer defaults.
         */
        override fun bind(bestOffer: BestOffers, showAutoApplied: Boolean) {
            super.bind(bestOffer, showAutoApplied)
            with(binding) {
                couponLayout.visibility = View.VISIBLE
                couponCodeText.text = bestOffer.couponCode
                containerView.background = ContextCompat.getDrawable(containerView.context, R.drawable.drawable_coupon_border)
                autoAppliedText.apply {
                    if (showAutoApplied) {
                        visibility = View.VISIBLE
                        text = context.getString(R.string.apply_coupon_on_bag)
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * These type values sit next to TYPE_HEADER = 0, and all three must stay distinct for
     * onCreateViewHolder to pick the right holder.
     */
    private val TYPE_OFFER = 1
    private val TYPE_DECORATOR = 2

    override fun getItemCount(): Int = bestOfferList.size

    override fun getItemViewType(position: Int): Int {
        // Matching is exact and case-sensitive. Null or unrecognised types fall back to the coupon
        // layout.
        return when (bestOfferList[position].discountType) {
            "coupon" -> TYPE_HEADER
            "offer" -> TYPE_OFFER
            "decorator" -> TYPE_DECORATOR
            else -> TYPE_HEADER
        }
    }

    /**
     * Stops the countdown and re-enables the views of a row leaving the screen. This covers
     * CouponViewHolder as well because it extends OfferViewHolder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when(holder){
            is OfferViewHolder -> {
                with(holder) {
                    itemView.isEnabled = true
                    with(binding) {
                        couponCodeText.isEnabled = true
                        couponActionView.isEnabled = true
                        titleText.isEnabled = true
                        descriptionText.isEnabled = true
                        expiryTimer.apply {
                            running = false
                            countDownTimer?.cancel()
                            countDownTimer = null
                            setText(null)
                        }
                        offerIcon.alpha = 1f
                    }
                }
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * Both TYPE_HEADER and the fallback branch create coupon holders, so every type other than 1
     * and 2 renders as a coupon.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                CouponViewHolder(
                    BestPriceHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            TYPE_OFFER -> {
                OfferViewHolder(
                    BestPriceHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), lifecycleOwner
                )
            }
            TYPE_DECORATOR -> {
                DecoratorViewHolder(
                    BaseEmptyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                CouponViewHolder(
                    BestPriceHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bestOffer = bestOfferList[position]
        when (holder) {
            is OfferViewHolder -> {
                // The || checks the last position first, so position + 1 is never read past the
                // end. For [coupon, coupon, offer] this gives false, true, true.
                holder.bind(
                    bestOffer,
                    itemCount - 1 == position || bestOfferList[position + 1].discountType != bestOffer.discountType
                )
            }
        }
        when (holder) {
            is CouponViewHolder -> {
                // Shows the header only on the first row of a run. For [coupon, coupon, offer],
                // row 0 is shown and row 1 is hidden. Offer rows keep the header visibility they
                // were inflated with.
                if (position <= 0 || bestOfferList[position - 1].discountType != bestOffer.discountType) {
                    holder.binding.groupHeader.visibility = View.VISIBLE
                } else {
                    holder.binding.groupHeader.visibility = View.GONE
                }
            }
        }
    }
}
