/*
 * Inflates one cart summary row and keeps its key and value views, looked up once, for the adapter
 * to fill.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.app.widgets.InformationTextView

internal class SummaryRowViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.layout_cart_summary_item,
            parent,
            false
        )
    ) {
    public val keyView = itemView.findViewById<InformationTextView>(R.id.txt_key)
    public val valueView = itemView.findViewById<TextView>(R.id.txt_value)

    init {
        itemView.findViewById<TextView>(R.id.txt_extra_info)
    }

    /**
     * resId must take two format arguments, filled with currency and then value. For a "%1$s %2$s"
     * string, "Rs" and "120" give "Rs 120".
     */
    public fun bindFormattedValue(@StringRes resId: Int, currency: String, value: String){
        valueView.text = itemView.context.getString(resId,currency,value)
    }
}
