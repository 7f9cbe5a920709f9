/*
 * Renders one group's tags as individual TagWidget items, styled by the group's type. Response
 * tags use one pair of colour resources and get a bullet prefix on every item but the first. Other
 * tags get an SDK-supplied text appearance when one is available, plus a "#" prefix.
 * TagListAdapter creates one of these per group.
 */
package com.fsn.rateandreview.ui.review_list.fashion

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.rateandreview.R
import com.fsn.rateandreview.RateAndReviewSdk
import com.fsn.rateandreview.ui.review_list.fashion.widget.TagWidget

class TagAdapter internal constructor(
    val tagType: String = "",
    val tags: List<String> = ArrayList()
) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TagViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: TagViewHolder, i: Int) {
        val tag = tags[i]
        // Any type other than response, including the default empty string, takes the manual
        // styling branch.
        if (tagType == ReviewTagType.RESPONSE.type) {

            holder.itemView.findViewById<TagWidget>(R.id.tagWidget).bindTags(
                R.color.black_92,
                R.color.black_36,
                tag,
                if (holder.layoutPosition == 0) "" else "\u2022 "
            )
        } else {
            holder.itemView.findViewById<TagWidget>(R.id.tagWidget).apply {
                // The text appearance is applied only when the SDK instance and its typeface
                // provider return a style; otherwise the layout's own style stays.
                RateAndReviewSdk.instance?.resources?.typefaceProvider?.getColor(context)
                    ?.let { TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.txtTagText), it) };
            }.bindTags(R.color.black_64, R.color.black_64, tag, "#")
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    /**
     * Each item inflates list_item_review_tag, which must contain tagWidget and a txtTagText view
     * for the lookups in onBindViewHolder.
     */
    class TagViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.list_item_review_tag,
                parent, false
            )
        )
}
