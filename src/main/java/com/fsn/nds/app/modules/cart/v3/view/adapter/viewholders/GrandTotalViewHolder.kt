/*
 * Inflates the grand total row with attachToRoot false, because RecyclerView attaches item views
 * itself. It looks up the label and value text views once for the adapter to set.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R

internal class GrandTotalViewHolder (inflater: LayoutInflater, parent: ViewGroup):
    RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_grand_total, parent, false)){
    public val labelView : TextView = itemView.findViewById(R.id.txt_label)
    public val valueView : TextView = itemView.findViewById(R.id.txt_value)

}
