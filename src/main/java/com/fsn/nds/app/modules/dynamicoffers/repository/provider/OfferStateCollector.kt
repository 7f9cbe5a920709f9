/*
 * Applies offer changes to local storage: additions insert a coupon record, deletions remove it
 * and publish the change.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.modules.dynamicoffers.model.OfferChange
import kotlinx.coroutines.flow.FlowCollector

internal class OfferStateCollector(
    private val repository: DynamicCouponsRepository,
) : FlowCollector<OfferChange<DynamicCouponsEntity>> {
    override suspend fun emit(value: OfferChange<DynamicCouponsEntity>) = updateOfferState(value)

    private suspend fun updateOfferState(offerChange: OfferChange<DynamicCouponsEntity>) {
        // Changes other than Add and Delete leave storage and state untouched.
        when (offerChange) {
            is OfferChange.Add -> offerChange.data?.let { repository.dependencies.dao.insertCouponRecord(it) }
            is OfferChange.Delete -> {
                // A Delete without data returns before touching the DAO or couponsState.
                val offer = offerChange.data ?: return
                val customerId = repository.currentUserId()
                // The row is removed before the state update, so observers of couponsState are
                // notified only after the delete call returns.
                repository.dependencies.dao.deleteCoupon(customerId, offer.offerId)
                repository.couponsState.value = OfferChange.Delete(offer)
            }

            else -> Unit
        }
    }
}
