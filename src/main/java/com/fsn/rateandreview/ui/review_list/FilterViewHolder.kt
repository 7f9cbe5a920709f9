/*
 * Inflates one row_filter_list row without attaching it to the parent, and keeps the callback that
 * FilterListAdapter invokes with the bound Option.
 */
package com.fsn.rateandreview.ui.review_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.R
import com.fsn.rateandreview.models.Option

class FilterViewHolder(parent: ViewGroup, val clickHandler: (Option) -> Unit) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.row_filter_list, parent, false
    )
) {
    companion object {
        const val viewType: Int = 0
    }
}
