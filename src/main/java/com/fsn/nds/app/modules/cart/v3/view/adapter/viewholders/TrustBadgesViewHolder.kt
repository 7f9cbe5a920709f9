package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.databinding.TrustBadgesBinding

/**
 * Cart row 17: the static trust-badges strip at the bottom of the item list (cart_item_list_bottom_strip).
 */
class TrustBadgesViewHolder(val binding: TrustBadgesBinding) : RecyclerView.ViewHolder(binding.root)
