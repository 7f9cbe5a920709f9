/*
 * Recycler view holder that hosts the Compose ProductHighlights content inside an inflated
 * data-binding layout. The create factory inflates the layout without attaching it. The
 * constructor sizes the item from the given width and height ratio before any bind. A tap on the
 * item view and the composable's own click both report the holder's current adapter position
 * through the same callback.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.quickview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData
import com.fsn.nds.app.widgets.widget.ProductHighlights
import com.fsn.nds.databinding.ComposeHostBinding

class ProductHighlightViewHolder(
    val binding: ComposeHostBinding,
    width: Int,
    ratio: Double,
    val onItemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.layoutParams.width = width
        // Height is width times ratio, truncated: width 1080 and ratio 1.25 give 1350 px.
        itemView.layoutParams.height = (width * ratio).toInt()
        // bindingAdapterPosition is read at click time, so it reflects moves since binding; it is
        // NO_POSITION (-1) if the holder is no longer bound.
        itemView.setOnClickListener { onItemClick(bindingAdapterPosition) }
    }

    fun bind(productHighlight: ProductHighlightData) {
        // setContent replaces the composition on every bind, so a recycled holder shows only the
        // latest item.
        binding.composeView.setContent {
            ProductHighlights(
                productHighlightData = productHighlight,
                onItemClick = { onItemClick(bindingAdapterPosition) }
            )
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            width: Int,
            ratio: Double,
            onItemClick: (Int) -> Unit
        ): ProductHighlightViewHolder {
            val binding = DataBindingUtil.inflate<ComposeHostBinding>(
                LayoutInflater.from(parent.context),
                R.layout.layout_product_highlight,
                parent, false
            )
            return ProductHighlightViewHolder(binding, width, ratio, onItemClick)
        }
    }
}
