package com.fsn.rateandreview.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.R

/**
 * ViewHolder for a footer item within the review list.
 *
 * @constructor Inflates the layout for a footer item.
 * @param parent The parent view (the RecyclerView).
 */
class FooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.footer_row,
        parent,
        false
    )
) {
    /**
     * Has the same value 0 as ReviewAdapter.ReviewViewHolder.reviewViewType.
     */
    companion object {
        /**
         * The view type for footer items.
         */
        const val footerViewType = 0
    }
}
