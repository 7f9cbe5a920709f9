package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.databinding.ComposeHostBinding

/**
 * Cart row 25: host of the coupon gamification strip (layout_cart_coupon_gamification_item); the
 * two actions are what the strip runs when its coupon is tapped and when it is dismissed.
 */
class CouponGamificationViewHolder(
    val binding: ComposeHostBinding,
    val onCouponClicked: () -> Unit,
    val onDismissed: () -> Unit
) : RecyclerView.ViewHolder(binding.root)
