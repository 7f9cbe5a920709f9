/*
 * Wraps a RecyclerView item view and declares an empty marker interface for cart view holders.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BaseViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal interface CartViewHolderMarker {
    }
}
