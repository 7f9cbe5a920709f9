package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView

internal class BaseViewHolder protected constructor() : RecyclerView.ViewHolder(null) {
    /**
     * Marker with no members; implementing it adds no behaviour.
     */
    internal interface CartViewHolderMarker {
    }
}
