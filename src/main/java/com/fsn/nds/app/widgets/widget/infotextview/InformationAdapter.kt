/*
 * Shows InformationItem rows in a RecyclerView with two row layouts: items whose style has
 * highlight set to true get a two-text highlighted row, and every other item gets a three-text
 * normal row. getItemViewType picks the type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder hands the item to that holder's private binder, which applies the non-null
 * style resources and then sets the texts.
 */
package com.fsn.nds.app.widgets.widget.infotextview

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fsn.nds.R
import com.fsn.nds.databinding.BaseThreeTextBinding
import com.fsn.nds.databinding.TwoTextLayoutBinding

class InformationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView by itself, so a separate notify call
     * has to follow for the rows to refresh.
     */
    var items: List<InformationItem> = listOf()
    val highlightedViewType = 1

    override fun getItemViewType(position: Int): Int {
        // A null style and a null highlight both count as not highlighted, so an item with style =
        // null yields type 0.
        return if (items[position].style?.highlight == true) highlightedViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold because onCreateViewHolder builds a HighlightedViewHolder for exactly
        // this type and a NormalViewHolder for every other type.
        if (holder.itemViewType == highlightedViewType) {
            (holder as HighlightedViewHolder).bindHighlighted(items[position])
        } else {
            (holder as NormalViewHolder).bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == highlightedViewType) {
            HighlightedViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_info_highlighted_item, parent, false))
        } else {
            NormalViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_info_normal_item, parent, false))
        }
    }

    override fun getItemCount(): Int = items.size

    inner class NormalViewHolder(val binding: BaseThreeTextBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    inner class HighlightedViewHolder(val binding: TwoTextLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    private fun NormalViewHolder.bind(item: InformationItem) {
        val style = item.style
        style?.bgColorRes?.let {
            binding.root.setBackgroundColor(ContextCompat.getColor(binding.primaryText.context, it))
        }
        style?.keyTextAppearanceRes?.let {
            TextViewCompat.setTextAppearance(binding.primaryText, it)
        }
        style?.valueTextAppearanceRes?.let {
            TextViewCompat.setTextAppearance(binding.tertiaryText, it)
        }
        style?.subtextTextAppearanceRes?.let {
            TextViewCompat.setTextAppearance(binding.secondaryText, it)
        }
        // The key is parsed as HTML, so markup such as bold tags renders styled, while the value
        // and subtext are set as plain text.
        binding.primaryText.text = Html.fromHtml(item.key)
        binding.tertiaryText.text = item.value
        item.subtext.apply {
            binding.secondaryText.text = this
            // A null or empty subtext hides the secondary line with GONE, so it takes no space in
            // the row.
            binding.secondaryText.visibility = if (this.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun HighlightedViewHolder.bindHighlighted(item: InformationItem) {
        val style = item.style
        style?.bgColorRes?.let {
            binding.root.setBackgroundColor(ContextCompat.getColor(binding.firstText.context, it))
        }
        style?.keyTextAppearanceRes?.let {
            TextViewCompat.setTextAppearance(binding.firstText, it)
        }
        style?.valueTextAppearanceRes?.let {
            TextViewCompat.setTextAppearance(binding.secondText, it)
        }
        binding.firstText.text = Html.fromHtml(item.key)
        binding.secondText.text = item.value
    }
}
