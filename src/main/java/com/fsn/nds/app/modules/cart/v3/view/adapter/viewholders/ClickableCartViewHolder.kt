/*
 * Sends a tap on a gift row to the listener. When itemClickable is true the code is
 * GIFT_REMOVE_ADDON, otherwise GIFT_ADD_ADDON. binding.item must be set before any tap, because a
 * null item throws.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.databinding.GiftItemBinding

class ClickableCartViewHolder(val binding: GiftItemBinding, val itemListener: CartItemListener,val itemClickable :Boolean) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener {
            if (itemClickable){
                itemListener.onItemAction(item = binding.item!!, action = GiftActions.GIFT_REMOVE_ADDON)
            }else{
                itemListener.onItemAction(item = binding.item!!, action = GiftActions.GIFT_ADD_ADDON)
            }
        }
    }
}
