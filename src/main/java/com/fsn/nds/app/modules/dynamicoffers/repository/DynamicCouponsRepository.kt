package com.fsn.nds.app.modules.dynamicoffers.repository

import androidx.lifecycle.DefaultLifecycleObserver
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.modules.dynamicoffers.model.OfferChange
import com.fsn.nds.app.objects.RemoteConfig.DynamicOffersConfig
import kotlinx.coroutines.flow.Flow

/**
 * Implementations can be added as lifecycle observers. getCoupons emits the latest change of the
 * stored offers (null before the first), while observeCoupons always emits an entity.
 */
interface DynamicCouponsRepository : DefaultLifecycleObserver {
    fun observeCoupons(): Flow<DynamicCouponsEntity>

    fun invalidate()

    fun reportError(throwable: Throwable)

    fun getConfig(): DynamicOffersConfig

    fun getCoupons(): Flow<OfferChange<DynamicCouponsEntity>?>

    suspend fun toggleCouponUsage(couponId: Long): Boolean
}
