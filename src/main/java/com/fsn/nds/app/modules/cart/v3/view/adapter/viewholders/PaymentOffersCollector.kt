/*
 * Drives timed auto-scrolling of the offers list from offersFlow through the holder's smooth
 * scroller.
 */
package com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

// Auto-scrolls the offers list, restarting from each newly emitted position.
suspend fun PaymentOffersViewHolder.collectPaymentOffers() {
    offersFlow.collectLatest { position ->
        delay(3000L)
        // With zero or one offer there is nothing to scroll to.
        if (offersAdapter.itemCount <= 1) return@collectLatest
        // Wraps past the end: position 4 of 5 offers targets 0.
        var targetPosition = (position + 1) % offersAdapter.itemCount
        smoothScroller.targetPosition = targetPosition
        binding.itemsRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        delay(3000L)
        // Repeats the scroll to the same target every three seconds until the next emission
        // cancels this block.
        while (true) {
            smoothScroller.targetPosition = targetPosition
            binding.itemsRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            delay(3000L)
        }
    }
}
