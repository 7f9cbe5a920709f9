/*
 * Models the best-price states as loading, success with a possibly null OfferDetail, or error.
 */
package com.fsn.nds.app.objects

sealed class BestPriceState {
    object Loading : BestPriceState() {
        val instance: Loading = Loading
    }

    data class Success(val bestPriceData: OfferDetail?) : BestPriceState()
    object Error : BestPriceState()
}
