package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import com.fsn.nds.app.modules.dynamicoffers.model.OfferChange
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only Delete updates couponsState; Add only writes the row, and any other change is ignored.
 */
internal class OfferStateCollector(
    private val repository: DynamicCouponsRepository,
) : FlowCollector<OfferChange> {
    override suspend fun emit(value: OfferChange) = updateOfferState(value)

    private suspend fun updateOfferState(offerChange: OfferChange) {
        when (offerChange) {
            is OfferChange.Add -> repository.dependencies.dao.insertCouponRecord(offerChange.data)
            is OfferChange.Delete -> {
                // The row is removed for whichever user is current at emit time, then the delete
                // is published.
                val customerId = repository.currentUserId()
                repository.dependencies.dao.deleteCoupon(customerId, offerChange.data.offerId)
                repository.couponsState.value = OfferChange.Delete(offerChange.data)
            }

            else -> Unit
        }
    }
}
