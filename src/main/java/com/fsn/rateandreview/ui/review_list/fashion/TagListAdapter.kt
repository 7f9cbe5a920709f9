/*
 * Shows each tag group as a row holding its own flexbox list of tags. Positions are looked up as
 * keys in tagGroups, so the map must use keys 0 to size-1, as buildTagMap produces. Each bind
 * creates a fresh TagAdapter and FlexboxLayoutManager for the inner list.
 */
package com.fsn.rateandreview.ui.review_list.fashion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.R
import com.fsn.rateandreview.ui.review_list.ItemSpacingDecoration
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlin.Pair

class TagListAdapter internal constructor(
    val tagGroups: HashMap<Int, Pair<String, List<String>?>> = HashMap()
) : RecyclerView.Adapter<TagListAdapter.TagListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TagListViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: TagListViewHolder, position: Int) {
        // A missing key gives an empty type and an empty list, so the row shows no tags instead of
        // failing.
        val tagGroup = tagGroups[position]
        val tagType = tagGroup?.first ?: ""
        val tags = tagGroup?.second ?: ArrayList()

        // FLEX_START packs tags toward the start of each row.
        val layoutManager = FlexboxLayoutManager(holder.itemView.context, FlexDirection.ROW)
        layoutManager.justifyContent = JustifyContent.FLEX_START

        holder.itemView.findViewById<RecyclerView>(R.id.rvTags).adapter =
            TagAdapter(tagType, tags)
        holder.itemView.findViewById<RecyclerView>(R.id.rvTags).layoutManager = layoutManager
        // Recycled rows keep their decoration, so spacing is added only on the first bind.
        holder.itemView.findViewById<RecyclerView>(R.id.rvTags)
            .takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(ItemSpacingDecoration())
    }

    /**
     * When the map comes from buildTagMap, this count is at most two.
     */
    override fun getItemCount(): Int = tagGroups.size

    class TagListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_tags, parent, false))
}
