package com.fsn.nds.app.modules.pdp.adapter

/**
 * The Long argument is ignored; each call disables the row and its controls and dims the content
 * icon to 0.44 alpha; BestOffersAdapter.OfferViewHolder.bind undoes it.
 */
class DisableViewsAction(private val viewHolder: BestOffersAdapter.OfferViewHolder) : (Long) -> Unit {
    override fun invoke(t: Long) {
        viewHolder.itemView.isEnabled = false
        viewHolder.binding.couponCodeText.isEnabled = false
        viewHolder.binding.couponActionView.isEnabled = false
        viewHolder.binding.titleText.isEnabled = false
        viewHolder.binding.descriptionText.isEnabled = false
        viewHolder.binding.offerIcon.alpha = 0.44f
    }
}
