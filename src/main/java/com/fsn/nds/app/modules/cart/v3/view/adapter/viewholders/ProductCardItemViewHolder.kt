package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.view.ProductActionListener
import com.fsn.nds.app.modules.cart.v3.view.widget.button.ActionButtonWidget
import com.fsn.nds.databinding.ProductCardHolderBinding

/**
 * Non-revamp cart product row (cart_list_item_product_v3_variant2). As in ActionButtonViewHolder,
 * the card gets the action listener at construction and buttonListener is only stored.
 */
class ProductCardItemViewHolder(
    val binding: ProductCardHolderBinding,
    listener: ProductActionListener?,
    val buttonListener: ActionButtonWidget.TextCallback?
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.productCardView.setActionListener(listener)
    }
}
