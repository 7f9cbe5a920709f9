package com.fsn.nds.app.modules.dynamicoffers.repository

import androidx.lifecycle.DefaultLifecycleObserver
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.objects.RemoteConfig.DynamicOffersConfig
import kotlinx.coroutines.flow.Flow

/**
 * Implementations can be added as lifecycle observers. getCoupons may emit null, while
 * observeCoupons always emits an entity.
 */
interface DynamicCouponsRepository : DefaultLifecycleObserver {
    fun observeCoupons(): Flow<DynamicCouponsEntity>

    fun invalidate()

    fun reportError(throwable: Throwable)

    fun getConfig(): DynamicOffersConfig

    fun getCoupons(): Flow<DynamicCouponsEntity?>

    suspend fun toggleCouponUsage(couponId: Long): Boolean
}
