package com.fsn.nds.app.modules.pdp.adapter

/**
 * The Long argument is ignored; each call disables the row and its controls and dims the content
 * to 0.44 alpha.
 */
class DisableViewsAction(private val viewHolder: BestPriceAdapter.ItemViewHolder) : (Long) -> Unit {
    override fun invoke(t: Long) {
        viewHolder.itemView.isEnabled = false
        viewHolder.binding.priceView.isEnabled = false
        viewHolder.binding.actionButton.isEnabled = false
        viewHolder.binding.selectButton.isEnabled = false
        viewHolder.binding.offerView.isEnabled = false
        viewHolder.binding.contentLayout.alpha = 0.44f
    }
}
