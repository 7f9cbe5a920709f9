/*
 * Row holder for a view that needs no bound fields.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
