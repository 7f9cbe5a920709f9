package com.fsn.nds.app.modules.dynamicoffers.repository.provider

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fsn.nds.app.modules.authentication.UserIdSource
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicCouponsEntity
import com.fsn.nds.app.modules.dynamicoffers.local.DynamicOfferDao
import com.fsn.nds.app.modules.dynamicoffers.model.DynamicCouponsGenericException
import com.fsn.nds.app.modules.dynamicoffers.model.RemoteOfferMapper
import com.fsn.nds.app.objects.RemoteConfig.DynamicOffersConfig
import com.fsn.nds.infrastructure.ConfigProvider
import com.fsn.nds.infrastructure.api.sse.EventSource
import com.fsn.nds.infrastructure.model.CouponParser
import com.fsn.nds.infrastructure.utils.coroutines.DefaultDispatcherProvider
import com.fsn.nds.infrastructure.utils.coroutines.DispatcherProvider
import com.fsn.nds.infrastructure.utils.error.ErrorReporter
import com.fsn.nds.infrastructure.utils.timer.CountdownScheduler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Coupon state comes from the DAO. Collection runs in the owner's lifecycleScope, so it stops when
 * the owner is destroyed.
 */
class DynamicCouponsRepository(
    applicationContext: Context,
    private val lifecycleOwner: LifecycleOwner,
    internal val dependencies: Dependencies,
) : com.fsn.nds.app.modules.dynamicoffers.repository.DynamicCouponsRepository {
    data class Dependencies(
        val user: UserIdSource,
        val api: EventSource,
        val dynamicCouponsDao: DynamicOfferDao,
        val configProvider: ConfigProvider,
        val parser: CouponParser,
        val errorLogger: ErrorReporter,
        val dispatchers: DispatcherProvider = DefaultDispatcherProvider(),
        val countDownTimerFactory: (Long) -> CountdownScheduler = { CountdownScheduler(it) },
    )

    private val dispatchers = dependencies.dispatchers
    private val couponsState =
        MutableStateFlow<DynamicCouponsEntity?>(null)
    /**
     * Read once at construction and refreshed only by invalidate. A null config from the provider
     * becomes a disabled config.
     */
    private var config: DynamicOffersConfig = fetchConfig()
    private val remoteOfferMapper = RemoteOfferMapper()
    var timerFactory: CountdownScheduler? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        lifecycleOwner.lifecycleScope.launch(dispatchers.defaultDispatcher) {
        }
        // An expired entity is never emitted, so couponsState keeps its last unexpired value. The
        // delete runs inside the filter and its failure is reported, not rethrown. An upstream
        // error is reported and ends this collection.
        lifecycleOwner.lifecycleScope.launch(dispatchers.defaultDispatcher) {
            observeCoupons()
                .filter {
                    if (it.expiryOn.time <= System.currentTimeMillis()) {
                        try {
                            // 1000 * 60 * 60 * 24 equals 86,400,000, one day in milliseconds.
                            dependencies.dynamicCouponsDao.deleteExpired(
                                currentUserId(),
                                1000 * 60 * 60 * 24,
                            )
                        } catch (error: Throwable) {
                            reportError(error)
                        }
                        false
                    } else {
                        true
                    }
                }.catch { reportError(it) }
                .collect { toEmit ->
                    couponsState.update { toEmit }
                }
        }
    }

    override fun observeCoupons(): Flow<DynamicCouponsEntity> =
        dependencies.dynamicCouponsDao.observeCoupons().map {
            remoteOfferMapper.transformToEntity(
                it,
            )
        }

    /**
     * Refreshes config before the check, so a remote change to isEnabled takes effect here.
     */
    override fun invalidate() {
        config = fetchConfig()
        val userId = currentUserId()
        val isEnabled = getConfig().isEnabled ?: false
        // Cleanup is skipped when the feature is disabled or there is no user id. An unset
        // isEnabled counts as disabled.
        if (isEnabled && userId.isNotEmpty()) {
            lifecycleOwner.lifecycleScope.launch(dispatchers.defaultDispatcher) {
                try {
                    dependencies.dynamicCouponsDao.deleteExpired(userId, 1000 * 60 * 60 * 24)
                } catch (error: Throwable) {
                    reportError(error)
                }
            }
        }
    }

    override fun reportError(throwable: Throwable) {
        dependencies.errorLogger.reportError(
            DynamicCouponsGenericException(
                cause = throwable,
            ),
        )
    }

    private fun fetchConfig() = (dependencies.configProvider.getConfig()) ?: DynamicOffersConfig(isEnabled = false)

    internal fun currentUserId() = dependencies.user.getUserId()

    override fun getConfig() = config

    override fun getCoupons(): Flow<DynamicCouponsEntity?> = couponsState.asStateFlow()

    override suspend fun toggleCouponUsage(couponId: Long): Boolean {
        // Returns false if the coupon is already recorded for the user, otherwise records it and returns true.
        val toggled =
            dependencies.dynamicCouponsDao
                .updateOfferDraft(
                    currentUserId(),
                    couponId,
                ) != true
        // updateOfferDraft returning false or null both count as not yet recorded, so the draft is
        // inserted.
        if (toggled) {
            dependencies.dynamicCouponsDao.insertOfferDraft(
                currentUserId(),
                couponId,
            )
        }
        return toggled
    }
}
