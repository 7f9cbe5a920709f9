/*
 * Shows filter options as tappable rows; each row is a FilterViewHolder that carries the click
 * callback given to the adapter. New lists go in through ListAdapter, which uses diffCallback to
 * match options by id and rebinds only the rows whose fields changed. Binding writes each option's
 * text and selected state, or hides rows with no text.
 */
package com.fsn.rateandreview.ui.review_list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.R
import com.fsn.rateandreview.models.Option

class FilterListAdapter(private val clickHandle: (Option) -> Unit) : ListAdapter<Option, RecyclerView.ViewHolder>(
    diffCallback
) {

    companion object ListStatics {
        /**
         * Options are the same item when their ids match, and unchanged only when equals holds, so
         * a toggled isSelected rebinds that row in place.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Option>() {
            override fun areItemsTheSame(
                oldItem: Option,
                newItem: Option
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: Option,
                newItem: Option
            ): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewholder = holder as FilterViewHolder
        val option = getItem(position)

        // Rows are recycled, so the text branch sets VISIBLE again in case the view was hidden for
        // an empty option before; a GONE row takes no space and cannot be tapped.
        if (option.text.isNotEmpty()) {
            viewholder.itemView.visibility = View.VISIBLE
            viewholder.itemView.findViewById<TextView>(R.id.tv_filter).text = option.text
            viewholder.itemView.findViewById<TextView>(R.id.tv_filter).isSelected = option.isSelected

            viewholder.itemView.setOnClickListener {
                // The holder's handler is the adapter's clickHandle, and it receives the option
                // bound here.
                viewholder.clickHandler.invoke(option)
            }
        } else
            viewholder.itemView.visibility = View.GONE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = FilterViewHolder(parent, clickHandle)
}
