/*
 * Renders an offer's information list in a RecyclerView using three row kinds: a header with an
 * optional icon, title and subtitle; a text pair for TABULAR and YOU_GET entries; and a terms row.
 * getItemViewType maps each item's textType to a view-type number, onCreateViewHolder inflates the
 * binding for that number, and onBindViewHolder branches on the holder class to fill the row.
 * Every text type other than Title, TABULAR and YOU_GET lands in the terms row. Tapping the link
 * text in a terms row opens PaymentTermsAndConditionActivity with that row's tncUrl.
 */
package com.fsn.payments.offers_revamp.presentation.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fsn.payments.R
import com.fsn.payments.databinding.TextPairBinding
import com.fsn.payments.databinding.TitleItemBinding
import com.fsn.payments.databinding.TncItemBinding
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.tiptool.SimpleTooltipUtils
import com.fsn.payments.offers_revamp.model.PaymentOffersInfoListModel
import com.fsn.payments.offers_revamp.model.PaymentOffersInfoListTextType
import com.fsn.payments.offers_revamp.presentation.activity.PaymentTermsAndConditionActivity
import com.fsn.payments.utils.setOnClickAction

/**
 * listItem is only read, by adapter position; context converts dp to pixels and starts the terms
 * activity.
 */
class OfferInfoListAdapter(
    private val listItem: ArrayList<PaymentOffersInfoListModel>,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // Top margin in dp applied to the terms & conditions row
        const val TNC_MARGIN_TOP = 20
    }

    /**
     * Any text type not listed here, such as DETAIL_TNC, falls into the terms row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (listItem[position].textType) {
            PaymentOffersInfoListTextType.Title -> {
                TitleViewHolder.viewType
            }

            PaymentOffersInfoListTextType.TABULAR, PaymentOffersInfoListTextType.YOU_GET -> {
                DetailsViewHolder.viewType
            }

            else -> {
                TncViewHolder.viewType
            }

        }
    }

    /**
     * The else branch turns any number other than 1 or 2 into a terms row, so these numbers must
     * match those returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TitleViewHolder.viewType -> {
                TitleViewHolder(
                    TitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            DetailsViewHolder.viewType -> {
                DetailsViewHolder(
                    TextPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> {
                TncViewHolder(
                    TncItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is TitleViewHolder) {
            val currentItem = listItem[position]
            val iconUrl = currentItem.iconUrl
            // Loading and visibility use the same test, so the icon is shown only when a URL is
            // present; if no image loader is set, the icon stays visible but nothing is loaded
            // into it.
            val isShowImage = iconUrl?.isNotEmpty()==true

            if (!iconUrl.isNullOrEmpty()) {
                ImageProviderHolder.imageLoader?.loadWithPlaceholder(
                    holder.binding.offerInfoMethodIcon,
                    iconUrl,
                    R.drawable.ic_black_timer,
                    R.drawable.ic_black_timer,
                )
            }

            // Visibility and texts are set on every bind because holders are reused across
            // positions.
            holder.binding.offerInfoMethodIcon.isVisible = isShowImage
            holder.binding.offerInfoMethodTitleText.text = currentItem.title
            holder.binding.offerInfoMethodSubtitleText.text = currentItem.value

        } else if (holder is DetailsViewHolder) {
            val currentItem = listItem[position]
            with(holder.binding) {
                // titleColor and valueColor are color resource ids, resolved through the view's
                // context.
                firstText.isVisible = currentItem.isTitleVisible
                SimpleTooltipUtils.setTextAppearance(firstText, currentItem.titleStyle)
                firstText.setTextColor(ContextCompat.getColor(firstText.context, currentItem.titleColor));
                firstText.text = currentItem.title
                secondText.isVisible = currentItem.isValueVisible
                // When the value is hidden or valueStyle is -1, this bind sets none of the second
                // text's style, color or text.
                if (currentItem.isValueVisible && (currentItem.valueStyle != -1)) {
                    secondText.isVisible = currentItem.isValueVisible
                    SimpleTooltipUtils.setTextAppearance(secondText, currentItem.valueStyle)
                    secondText.setTextColor(
                        ContextCompat.getColor(
                            secondText.context,
                            currentItem.valueColor
                        )
                    );
                    secondText.text = currentItem.value
                }

                // YOU_GET rows get 10dp of top padding and tabular rows 8dp, each with 4dp at the
                // bottom; both branches set the padding because holders are shared between the two
                // types.
                if(currentItem.textType ==  PaymentOffersInfoListTextType.YOU_GET){
                    root.setPadding(
                        0,
                        CommonUtils.convertDpToPx(context, 10).toInt(),
                        0,
                        CommonUtils.convertDpToPx(context, 4).toInt()
                    )
                }else{
                    root.setPadding(
                        0,
                        CommonUtils.convertDpToPx(context, 8).toInt(),
                        0,
                        CommonUtils.convertDpToPx(context, 4).toInt()
                    )
                }
            }

        } else if (holder is TncViewHolder) {
            val currentItem = listItem[position]
            // DETAIL_TNC shows tncUrl as plain text with the icon; the listener is cleared because
            // this holder may earlier have been bound to a link row.
            if (currentItem.textType == PaymentOffersInfoListTextType.DETAIL_TNC) {

                with(holder.binding) {
                    offerInfoTncText.text = currentItem.tncUrl
                    offerInfoTncText.setOnClickListener(null)
                    offerInfoTncText.isClickable = false
                    offerInfoTncIcon.isVisible = true
                    offerInfoTncContainer.isVisible = true
                }
            } else {
                val currentItem = listItem[position]
                val tncURl = currentItem.tncUrl
                if (!tncURl.isNullOrEmpty()) {
                    // Index 20 falls on the space after "offer", so the colored span covers "
                    // terms & conditions" up to the end of the text.
                    val text = "Click here for offer terms & conditions"
                    val spannableString = SpannableString(text)
                    val start = 20
                    val end = spannableString.length

                    // The span color is applied only when the root view's context is available;
                    // otherwise the text stays uncolored.
                    val viewContext: Context? = holder.binding.root.context
                    viewContext?.also {
                        spannableString.setSpan(
                            ForegroundColorSpan(it.resources.getColor(R.color.paymentColorInfoLight)),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The cast holds only while offerInfoTncContainer is the item's root view,
                    // whose layout params the RecyclerView supplies.
                    with(holder.binding) {
                        (offerInfoTncContainer.layoutParams as RecyclerView.LayoutParams).topMargin =
                            CommonUtils.convertDpToPx(context, TNC_MARGIN_TOP).toInt()
                        this.offerInfoTncText.text = spannableString
                        offerInfoTncContainer.isVisible = true
                        offerInfoTncIcon.isVisible = false
                        this.offerInfoTncText.setOnClickAction {
                            val intent =
                                Intent(context, PaymentTermsAndConditionActivity::class.java)
                            // The lambda captures the item bound at this moment; the key matches
                            // PaymentTermsAndConditionActivity.URL.
                            intent.putExtra("url", currentItem.tncUrl)
                            context.startActivity(intent)
                        }
                    }
                } else {
                    // A null or empty tncUrl hides the whole terms row.
                    holder.binding.offerInfoTncContainer.isVisible = false
                }
            }
            // The first terms row gets the 20dp top margin in both branches, including DETAIL_TNC
            // rows.
            if (currentItem.isFirstTncText) {
                (holder.binding.offerInfoTncContainer.layoutParams as RecyclerView.LayoutParams).topMargin =
                    CommonUtils.convertDpToPx(context, TNC_MARGIN_TOP).toInt()
            }

        }

    }

    /**
     * One row per list entry, with no extra header or footer rows.
     */
    override fun getItemCount(): Int {
        return listItem.size
    }

    /**
     * The view-type numbers 1, 2 and 3 are distinct; getItemViewType returns them and
     * onCreateViewHolder matches on them.
     */
    class TitleViewHolder(val binding: TitleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 1
        }
    }

    class DetailsViewHolder(val binding: TextPairBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 2
        }
    }

    class TncViewHolder(val binding: TncItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 3
        }
    }
}
