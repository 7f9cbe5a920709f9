/*
 * Shows product tags in a RecyclerView, one TagBinder per item. useNewTagLayout is read only when
 * a holder is created, so it picks the layout for holders made after it is set. The holder's class
 * then picks the binding path: the older layout gets text plus a divider between items, and the
 * newer one gets text, colour and background chosen from the tag text. getItemCount and binding
 * both read tags, so the list and the positions must stay in step.
 */
package com.fsn.nds.app.modules.pdp.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.widgets.tagView.TagBinder
import com.google.android.material.textview.MaterialTextView

class TagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var useNewTagLayout = false
    /**
     * Every entry must be a TagBinder: onBindViewHolder casts with as, which throws
     * ClassCastException for anything else.
     */
    var tags: List<Any> = emptyList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (useNewTagLayout) {
            NewTagViewHolder(LayoutInflater.from(parent.context), parent)
        } else TagViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagViewHolder) {
            val tagBinder = tags[position] as TagBinder
            with(holder) {
                itemView.findViewById<MaterialTextView>(ViewIds.txtTag).text = tagBinder.tagText
                // The divider shows after every tag except the last: with three tags, positions 0
                // and 1 show it and position 2 hides it.
                itemView.findViewById<TextView>(ViewIds.divider).visibility =
                    if (position < itemCount - 1) View.VISIBLE else View.GONE
            }
        } else if (holder is NewTagViewHolder) {
            val tagBinder = tags[position] as TagBinder
            with(holder) {
                // An empty tag has its background cleared, so a recycled view does not keep the
                // background from its previous binding.
                if (!TextUtils.isEmpty(tagBinder.tagText)) {
                    // Matching is exact and case-sensitive: LUXE and REVOLVE share white text on
                    // navy, RESPONSIBLE gets the positive colours, and any other non-empty text,
                    // such as Luxe, gets the neutral style.
                    when (tagBinder.tagText) {
                        "LUXE", "REVOLVE" -> {
                            itemView.findViewById<MaterialTextView>(ViewIds.txtTag).let {
                                it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
                                it.setBackgroundResource(R.drawable.explore_navy_blue_small_corner_bg)
                            }
                        }

                        "RESPONSIBLE" -> {
                            itemView.findViewById<MaterialTextView>(ViewIds.txtTag).let {
                                it.setTextColor(ContextCompat.getColor(it.context, R.color.positive_100))
                                it.setBackgroundResource(R.drawable.drawable_rounded_positive_12)
                            }
                        }

                        else -> {
                            itemView.findViewById<MaterialTextView>(ViewIds.txtTag).let {
                                it.setTextColor(ContextCompat.getColor(it.context, R.color.dark_navy_blue_64))
                                it.setBackgroundResource(R.drawable.drawable_rounded_surface_12)
                            }
                        }
                    }
                } else {
                    // Like a freshly inflated row: no background for an empty tag.
                    itemView.findViewById<MaterialTextView>(ViewIds.txtTag).background = null
                }
                // Text is set after styling and for empty tags too, so a recycled view never keeps
                // the previous tag's text.
                itemView.findViewById<MaterialTextView>(ViewIds.txtTag).text = tagBinder.tagText
            }
        }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    inner class TagViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.listitem_pdp_tag, parent, false))

    /**
     * Inflated without attaching; its txtTag view is the one styled in onBindViewHolder.
     */
    inner class NewTagViewHolder internal constructor(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.listitem_pdp_new_tag, parent, false))
}
