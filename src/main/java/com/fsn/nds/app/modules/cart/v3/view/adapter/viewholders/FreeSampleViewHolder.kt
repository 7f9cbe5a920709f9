package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.cashfree.pg.ui.hidden.checkout.dialog.ClickHandler
import com.fsn.nds.databinding.GiftItemBinding

/**
 * Cart row 21: the "pick your free samples" entry (cart_pick_free_sample_item_layout), with the
 * gift listener of the cart and the revamp flag it is bound with.
 */
class FreeSampleViewHolder(
    val binding: GiftItemBinding,
    val listener: CartItemListener?,
    val isRevampEnabled: Boolean
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // A tap asks the cart for the sample screen (action 13, no item).
        binding.root.setOnClickListener(ClickHandler(this, 25))
    }
}
