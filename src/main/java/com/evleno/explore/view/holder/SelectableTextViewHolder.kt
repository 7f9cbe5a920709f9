/*
 * Tab chip in the tag bar that shows an ExploreTab label and its selected state. bind stores the
 * tab, the selection and the position on the holder. A click on the container is handed to
 * DispatchClickListener along with this holder.
 */
package com.evleno.explore.view.holder

import com.fsn.payments.main.viewholder.DispatchClickListener
import com.evleno.explore.databinding.TabItemBaseBinding
import com.evleno.explore.infrastructure.model.ExploreTab
import com.evleno.explore.view.adapter.TagBarAdapter

internal class SelectableTextViewHolder(
    internal val binding: TabItemBaseBinding,
    val listener: TagBarAdapter.TagBarListener?

) : FeedItemViewHolder(binding.root) {

    internal var selected = false
    internal var position = DEFAULT_INDEX
    internal var item: ExploreTab? = null

    override fun bind(item: ExploreTab?, selected: Boolean, position: Int) {
        // A null tab leaves the previous text, selection and stored values untouched.
        if (item == null) return

        this.item = item
        this.selected = selected
        this.position = position

        binding.tabText.text = String.format("%s%s", "", item.label)
        binding.tabContainer.isSelected = (selected)
    }

    init {
        binding.tabContainer.setOnClickListener(DispatchClickListener(this, 18))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
