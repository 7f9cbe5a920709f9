/*
 * Records one more session, stamped with the current time.
 */
package com.fsn.nds.app.modules.wishlist.pricereveal

internal class PriceRevealTimestampWriter(private val viewModel: PriceRevealViewModel) {
    suspend fun write() {
        viewModel.store.incrementSessionCount(System.currentTimeMillis())
    }
}
