/*
 * Shows a list of tags, inflating one list_item_tag row per TagBinder and handing it to the row's
 * NykTag view.
 */
package com.fsn.nds.app.modules.plp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds
import com.fsn.nds.app.widgets.tagView.NykTag
import com.fsn.nds.app.widgets.tagView.TagBinder

class TagListAdapter : RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so callers must trigger the refresh.
     */
    var tags = emptyList<TagBinder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        // The view is looked up on every bind. If the row has no NykTag, binding is skipped.
        holder.itemView.findViewById<NykTag>(ResourceIds.ViewIds.nykTag)?.bindTag(tag)
    }

    override fun getItemCount(): Int = tags.size

    class TagViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_tag, parent, false)){

    }
}
