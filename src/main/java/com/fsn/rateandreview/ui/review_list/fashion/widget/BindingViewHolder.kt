/*
 * Holds an ItemRatingSummaryBinding so a RecyclerView row can reach its bound views directly.
 */
package com.fsn.rateandreview.ui.review_list.fashion.widget

import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.databinding.ItemRatingSummaryBinding

class BindingViewHolder(val binding: ItemRatingSummaryBinding) : RecyclerView.ViewHolder(binding.root) {

}
