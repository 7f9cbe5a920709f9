/*
 * Holds a cart summary binding and the listener for one product row. The product-type view reports
 * a click for the item stored in the holder; the click does nothing while no item is set.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.databinding.CartSummaryBinding

class SimpleProductViewHolder(
    val binding: CartSummaryBinding,
    val listener: CartItemListener,
    val isSelectable: Boolean
) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    val context = binding.root.context
    val imageWidth = context.resources.getDimensionPixelSize(R.dimen.cart_product_item_image_width)
    var item: CartProduct? = null

    init {
        // Reads item when the click happens, so a reused holder reports whichever item it holds at
        // that moment.
        binding.productType.setOnClickListener { item?.let { listener.onItemClick(it) } }
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
