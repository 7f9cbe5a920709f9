/*
 * Wraps a product card binding in a list row and hands the product card the given action listener
 * once, when the holder is created.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.view.ProductActionListener
import com.fsn.nds.databinding.ProductCardBinding2

class ActionListenerViewHolder(
    val binding: ProductCardBinding2,
    val listener: ProductActionListener?
) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    init {
        binding.productCard.setActionListener(listener)
    }


}
