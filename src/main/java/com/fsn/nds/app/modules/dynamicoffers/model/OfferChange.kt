/*
 * Sealed set of add, delete and expiry events, each carrying optional data of type R.
 */
package com.fsn.nds.app.modules.dynamicoffers.model

sealed class OfferChange<R> {
    data class Add<R>(val data: R?) : OfferChange<R>()
    data class Delete<R>(val data: R?) : OfferChange<R>()
    data class Expired<R>(val data: R?) : OfferChange<R>()
}
