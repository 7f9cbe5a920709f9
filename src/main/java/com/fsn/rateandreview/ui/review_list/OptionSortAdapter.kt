/*
 * Shows sort options as rows in a RecyclerView and passes the tapped Option to the click handler
 * given at construction. New lists arrive through submitList. The diff callback matches rows by id
 * and rebinds a row when its Option is no longer equal. Each bind copies the option's selected
 * flag to the label and the selector image, and draws the label in a semibold font when selected
 * or a regular font otherwise.
 */
package com.fsn.rateandreview.ui.review_list

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.app.modules.address.v3.view.adapter.AddressAdapterUtils
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.models.Option
import com.fsn.rateandreview.utils.common.FontUtils

class OptionSortAdapter(
    private val clickHandler: (Option) -> Unit
) :
    ListAdapter<Option, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    /**
     * Inflates row_sort_layout against the parent for its layout params but does not attach it,
     * because RecyclerView adds the view itself.
     */
    inner class SortViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        AddressAdapterUtils.getInflater(parent, "parent")
            .inflate(AppResources.Layout2.row_sort_layout, parent, false)
    )

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Option>() {
            override fun areItemsTheSame(
                oldItem: Option,
                newItem: Option
            ): Boolean {
                // A matching id means the same row, so a change in text or selection shows as an
                // update instead of a removal plus an insertion.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Option,
                newItem: Option
            ): Boolean {
                // Any difference that Option's equals reports makes the row bind again.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SortViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only SortViewHolder instances are created by this adapter, so this cast holds.
        val viewHolder = holder as SortViewHolder
        val data = getItem(position)
        val itemView = viewHolder.itemView
        itemView.findViewById<TextView>(AppResources.Id.tv_sort_value).isSelected = data.isSelected
        val selector = itemView.findViewById<ImageView>(AppResources.Id.iv_selector)
        val selected = data.isSelected
        selector.isSelected = selected
        val name = data.text
        // The selected option is drawn with its own style
        if (selected) {
            viewHolder.itemView.findViewById<TextView>(AppResources.Id.tv_sort_value).text =
                FontUtils.highlightText(
                    viewHolder.itemView.context,
                    name,
                    AppResources.Color.name_color,
                    FontUtils.semiboldFontRes,
                    name
                )
        } else {
            viewHolder.itemView.findViewById<TextView>(AppResources.Id.tv_sort_value).text =
                FontUtils.highlightText(
                    viewHolder.itemView.context,
                    name,
                    AppResources.Color.name_color,
                    FontUtils.regularFontRes,
                    name
                )
        }
        // A new listener is set on every bind and captures this position's Option, so a recycled
        // view always reports the option it currently shows.
        viewHolder.itemView.setOnClickListener { clickHandler(data) }
    }
}
