/*
 * Shows a list of coupons. Each holder builds one CouponAdapter, which reports coupon actions
 * through the given callback.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.cart.v3.coupon.model.Action
import com.fsn.nds.app.modules.cart.v3.view.adapter.CouponAdapter
import com.fsn.nds.app.utils.HorizontalSpacingItemDecoration
import com.fsn.nds.databinding.CartListBaseBinding

internal class CartListViewHolder(val binding: CartListBaseBinding, val action: (Action) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.adapter = CouponAdapter(action)
        val spacingItemDecoration = HorizontalSpacingItemDecoration(binding.root.context, 8)
        // This runs once per holder in init, so rebinding the holder never adds a second spacing
        // decoration.
        binding.cartList.addItemDecoration(spacingItemDecoration)
    }
}
