/*
 * Feeds a RecyclerView with a mixed list of offer rules and title markers. Each rule becomes a
 * clickable row, and each title marker becomes an information banner. getItemViewType picks the
 * row kind from the item's runtime class. onCreateViewHolder inflates the matching layout and
 * builds its binding by hand, and onBindViewHolder fills it. A tap on a rule row hands that
 * PaymentOffersRule to the OfferRuleSelectionLambda given to the constructor.
 */
package com.fsn.payments.offers_revamp.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fsn.payments.R
import com.fsn.payments.databinding.ConstraintTextBinding
import com.fsn.payments.databinding.PaymentOfferItemBinding
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.offers_revamp.model.PaymentOffersRuleTitle
import com.fsn.payments.offers_revamp.presentation.view.OfferRuleSelectionLambda

/**
 * list mixes PaymentOffersRuleTitle items, shown as banners, with items that must be
 * PaymentOffersRule, because onBindViewHolder casts every non-title item to that type and would
 * throw a ClassCastException otherwise.
 */
class PaymentOffersAdapter(
    private val list: List<Any>,
    val onClickEvent: OfferRuleSelectionLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds one rule row, whose binding exposes the title, subtitle, method icon, delta message
     * and discount views that bind fills.
     */
    class OfferRuleViewHolder(val binding: PaymentOfferItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view is set on each call because holders are recycled. Text not written by the
         * branches below keeps an old value, but the visibility assignments hide those views, so
         * stale text is not shown.
         */
        fun bind(offerRule: PaymentOffersRule, onClickEvent: (PaymentOffersRule) -> Unit) {
            with(binding) {
                // The image is loaded only for a non-null URL, and nothing is loaded while the
                // shared image loader is null. The same null check then shows or hides the icon.
                if (offerRule.offerImageUrl != null) {
                    ImageProviderHolder.imageLoader
                        ?.loadImage(paymentOfferMethodIcon, offerRule.offerImageUrl)
                }
                paymentOfferMethodIcon.visibility =
                    if (offerRule.offerImageUrl != null) View.VISIBLE else View.GONE
                // A null name or description shows as empty text, so the previous row's text does
                // not remain.
                paymentOfferTitleText.text = offerRule.name ?: ""
                paymentOfferSubTitleText.text = offerRule.description ?: ""
                // The delta message takes priority over the generic discount: a rule with both a
                // delta text and a discount text writes and shows only the delta line.
                if (!offerRule.deltaAmountMsg.isNullOrEmpty()) {
                    paymentOfferDeltaMsgText.text = offerRule.deltaAmountMsg
                } else if (!offerRule.genericDiscountMsg.isNullOrEmpty()) {
                    paymentOfferDiscountText.text = offerRule.genericDiscountMsg
                }
                paymentOfferDeltaMsgText.visibility =
                    if (!offerRule.deltaAmountMsg.isNullOrEmpty()) View.VISIBLE else View.GONE
                // The generic discount is only shown when there is no delta message
                paymentOfferDiscountText.visibility =
                    if (offerRule.deltaAmountMsg.isNullOrEmpty() && !offerRule.genericDiscountMsg.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // Each bind replaces the click listener, so a recycled row reports the rule it
                // currently shows.
                root.setOnClickListener { onClickEvent(offerRule) }
            }
        }

        companion object {
            /**
             * The values 2 and 1 only need to differ; getItemViewType returns them and
             * onCreateViewHolder switches on them.
             */
            const val RULE_VIEW_TYPE = 2
        }
    }

    class OfferInfoViewHolder(val binding: ConstraintTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val INFO_VIEW_TYPE = 1
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A PaymentOffersRuleTitle gets INFO_VIEW_TYPE, and any other object gets RULE_VIEW_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position] is PaymentOffersRuleTitle) {
            OfferInfoViewHolder.INFO_VIEW_TYPE
        } else {
            OfferRuleViewHolder.RULE_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The inflated banner root must be a ConstraintLayout or the cast below throws, and a
            // missing offer_list_information_text throws with that id's resource name.
            OfferInfoViewHolder.INFO_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_offer_bottom_sheet_list_information_layout, parent, false)
                val informationText = ViewBindings.findChildViewById<AppCompatTextView>(
                    view,
                    R.id.offer_list_information_text
                ) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.offer_list_information_text)
                )
                OfferInfoViewHolder(ConstraintTextBinding(view as ConstraintLayout, informationText))
            }
            else -> {
                // Any view type other than INFO_VIEW_TYPE inflates a rule row.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_offer_bottom_sheet_list_item_layout, parent, false)
                // Look up each required child in turn; the last id tried names the missing one
                var id = R.id.payment_offer_delta_msg_text
                val deltaMsgText = ViewBindings.findChildViewById<TextView>(view, id)
                if (deltaMsgText != null) {
                    id = R.id.payment_offer_discount_text
                    val discountText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (discountText != null) {
                        id = R.id.payment_offer_info_icon
                        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                            id = R.id.payment_offer_method_icon
                            val methodIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (methodIcon != null) {
                                id = R.id.payment_offer_sub_title_text
                                val subTitleText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (subTitleText != null) {
                                    id = R.id.payment_offer_title_text
                                    val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (titleText != null) {
                                        id = R.id.viewDivider
                                        if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                            // The root must be a ConstraintLayout for this cast.
                                            // The info icon and the divider are only checked for
                                            // presence; only the other five children go into the
                                            // binding.
                                            return OfferRuleViewHolder(
                                                PaymentOfferItemBinding(
                                                    view as ConstraintLayout,
                                                    deltaMsgText,
                                                    discountText,
                                                    methodIcon,
                                                    subTitleText,
                                                    titleText
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OfferRuleViewHolder) {
            // This relies on getItemViewType having returned RULE_VIEW_TYPE for this position, so
            // the item is a PaymentOffersRule as long as the list keeps the rule stated on the
            // constructor.
            val rule = list[position] as PaymentOffersRule
            holder.bind(rule, onClickEvent)
        } else if (holder is OfferInfoViewHolder) {
            with(holder.binding) {
                // The banner text comes from RemoteConfigHelper on every bind, not from the list
                // item, so every title marker shows the same message.
                textView.text = RemoteConfigHelper.getPaymentOfferAlertMessage()
                textView.visibility = View.VISIBLE
            }
        }
    }

}
