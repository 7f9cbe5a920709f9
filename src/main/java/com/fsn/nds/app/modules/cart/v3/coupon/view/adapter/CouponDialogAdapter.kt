/*
 * Shows a coupon's header, its terms-and-conditions lines and a View More/View Less row in a
 * RecyclerView. Rows come from tncList and expanded. Row 0 is the header and rows 1..n are terms.
 * A CTA row follows when the list is expanded or holds more than four terms. coupon is lateinit
 * and must be set before the first bind. Tapping the CTA flips expanded, rebuilds every row and
 * passes the new state to tncExpanded.
 */
package com.fsn.nds.app.modules.cart.v3.coupon.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.coupon.model.Coupon
import com.fsn.nds.databinding.CouponBindingBase
import com.fsn.nds.databinding.MessageBinding
import com.fsn.nds.databinding.TextOnlyBindingBase
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder
import com.fsn.nds.infrastructure.imageloader.provider.glide.GlideImageLoader

class CouponDialogAdapter(val tncExpanded: (Boolean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var coupon: Coupon
    var tncList: List<String> = emptyList()
    /**
     * Starts collapsed. Only the CTA click changes it, and tncExpanded is told about each change.
     */
    var expanded = false

    private val maxCollapsedItems = 4

    companion object {
        private const val ITEM_TYPE_TNC = 1
        private const val ITEM_TYPE_CTA = 2
        private const val ITEM_TYPE_HEADER = 3
    }

    /**
     * Example with 6 terms: collapsed gives 4 + 2 = 6 rows (header, terms 1-4, CTA), and expanded
     * gives 6 + 2 = 8. With 3 terms, collapsed gives 4 rows and no CTA. An empty list shows only
     * the header. Expanded always adds a CTA, even with four or fewer terms.
     */
    override fun getItemCount(): Int {
        return if (expanded) {
            tncList.size + 2 // header + tnc items + cta
        } else {
            if (tncList.size <= maxCollapsedItems) {
                tncList.size + 1 // header + tnc items
            } else {
                maxCollapsedItems + 2 //header + collapsed tnc items + cta
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The CTA sits at position 5 when collapsed, or at tncList.size + 1 when expanded. When
        // collapsed with four or fewer terms, both tests point past the item count, so no shown
        // row is typed as CTA.
        return when {
            position == 0 -> ITEM_TYPE_HEADER  // header
            (!expanded && position == maxCollapsedItems + 1) || position == tncList.size + 1 -> ITEM_TYPE_CTA
            else -> ITEM_TYPE_TNC
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder.itemViewType) {
            ITEM_TYPE_HEADER -> {
                val binding = (holder as HeaderViewHolder).binding
                binding.txtCouponSubTitle.text = coupon.subtitle
                binding.txtCouponTitle.text = coupon.description
                val validityText = coupon.expiryDetails?.validityText
                binding.txtValidity.text = validityText
                // The validity line is hidden when expiryDetails is null or its validityText is
                // null or empty, so the header keeps no blank line.
                binding.txtValidity.visibility =
                    if (validityText.isNullOrEmpty()) View.GONE else View.VISIBLE

                // The loader is cast to GlideImageLoader to reach loadWithSize. Any other loader
                // type throws ClassCastException here.
                val imageLoader =
                    ImageLoaderHolder.getImageLoader() as GlideImageLoader
                imageLoader.loadWithSize(
                    binding.imgCoupon,
                    coupon.imageUrl ?: "",
                    R.drawable.ic_nds_logo,
                    R.drawable.ic_nds_logo
                )
            }
            ITEM_TYPE_CTA -> {
                val binding = (holder as CtaViewHolder).binding
                binding.textView.text = if (expanded) "View Less" else "View More"
            }
            else -> {
                val binding = (holder as TncViewHolder).binding
                // Term rows are shifted by one for the header, so position 1 shows tncList[0].
                binding.messageText.text = tncList[position - 1]
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each view type maps to exactly one holder class. onBindViewHolder casts by itemViewType
        // and relies on this pairing.
        return when(viewType) {
            ITEM_TYPE_HEADER -> {
                val binding =
                    DataBindingUtil.inflate<CouponBindingBase>(LayoutInflater.from(parent.context), R.layout.list_item_coupon_dialog_header, parent, false)
                HeaderViewHolder(binding)
            }
            ITEM_TYPE_CTA -> {
                val binding =
                    DataBindingUtil.inflate<TextOnlyBindingBase>(LayoutInflater.from(parent.context), R.layout.list_item_tnc_cta, parent, false)
                CtaViewHolder(binding)
            }
            else -> {
                val binding =
                    DataBindingUtil.inflate<MessageBinding>(LayoutInflater.from(parent.context), R.layout.list_item_coupon_tnc, parent, false)
                TncViewHolder(binding)
            }
        }
    }

    inner class CtaViewHolder(val binding: TextOnlyBindingBase) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.textView.setOnClickListener {
                expanded = !expanded
                // A full refresh is used because toggling changes both the row count and the CTA's
                // position.
                notifyDataSetChanged()
                tncExpanded(expanded)
            }
        }
    }

    inner class TncViewHolder(val binding: MessageBinding) : RecyclerView.ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: CouponBindingBase) : RecyclerView.ViewHolder(binding.root)

}
