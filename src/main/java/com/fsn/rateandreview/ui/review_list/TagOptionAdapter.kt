/*
 * Lists tag chips in a RecyclerView and reports the tapped TagOption to a FilterClickAction. Rows
 * are matched by id and compared for content by equality. onCreateViewHolder attaches one listener
 * to each holder, and that listener resolves the item from the holder's current position.
 * onBindViewHolder hides rows with empty text and otherwise shows the text and its selected state.
 */
package com.fsn.rateandreview.ui.review_list

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.AppResources
import com.fsn.rateandreview.models.TagOption

class TagOptionAdapter(
    private val itemClickListener: FilterClickAction
) :
    ListAdapter<TagOption, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TagOption>() {
            override fun areItemsTheSame(
                oldItem: TagOption,
                newItem: TagOption
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: TagOption,
                newItem: TagOption
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = TagOptionViewHolder(parent)
        // Set click listener ONCE during creation
        holder.itemView.setOnClickListener {
            // The position is read at tap time instead of bind time, so moved rows report the
            // right item. NO_POSITION occurs during removal or before layout, and a tap at that
            // moment is ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                itemClickListener.invoke(getItem(position))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TagOptionViewHolder
        val data = getItem(position)
        val itemView = viewHolder.itemView

        // Empty text makes the row GONE. The row keeps its slot in the list but takes no space,
        // and its earlier text and selection are left as they were.
        val shouldShow = data.text.isNotEmpty()
        itemView.isVisible = shouldShow

        if (shouldShow) {
            itemView.findViewById<TextView>(AppResources.Id.tv_filter).text = data.text
            itemView.findViewById<TextView>(AppResources.Id.tv_filter).isSelected = data.isSelected
        }
    }
}
