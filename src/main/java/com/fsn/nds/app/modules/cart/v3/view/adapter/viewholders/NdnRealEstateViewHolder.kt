/*
 * Holds a row's binding plus a real estate view and a label, both null until a caller assigns
 * them.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.databinding.ContainerBinding2
import com.evleno.ndn_sdk.view.NdnRealEstateView

internal class NdnRealEstateViewHolder(val binding: ContainerBinding2) : RecyclerView.ViewHolder(binding.root) {
    var realEstateView: NdnRealEstateView? = null
    var label: String? = null
}
