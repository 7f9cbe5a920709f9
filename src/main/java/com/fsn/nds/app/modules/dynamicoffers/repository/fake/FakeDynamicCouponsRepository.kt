/*
 * Implements the repository interface with no constructor arguments, so it can be built without a
 * Context, LifecycleOwner, database or event source. It overrides none of the
 * DefaultLifecycleObserver callbacks, which keep their empty default bodies when it is added as an
 * observer.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository.fake

import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.modules.dynamicoffers.model.OfferChange
import com.fsn.nds.app.modules.dynamicoffers.repository.DynamicCouponsRepository
import com.fsn.nds.app.objects.RemoteConfig.DynamicOffersConfig
import kotlinx.coroutines.flow.Flow

class FakeDynamicCouponsRepository : DynamicCouponsRepository {
    override fun observeCoupons(): Flow<DynamicCouponsEntity> {
        TODO("Not yet implemented")
    }

    override fun invalidate() {
        TODO("Not yet implemented")
    }

    override fun reportError(throwable: Throwable) {
        TODO("Not yet implemented")
    }

    override fun getConfig(): DynamicOffersConfig {
        TODO("Not yet implemented")
    }

    override fun getCoupons(): Flow<OfferChange<DynamicCouponsEntity>?> {
        TODO("Not yet implemented")
    }

    override suspend fun toggleCouponUsage(couponId: Long): Boolean {
        TODO("Not yet implemented")
    }
}
