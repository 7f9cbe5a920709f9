/*
 * Builds the provider repository from app-wide singletons: the current user id source, the SSE
 * event API, the Room DAO from FashionDb, the remote dynamic-offers config, the coupon parser and
 * the error reporter. Each create call makes a new repository, which registers itself on the given
 * owner and starts its own collection of server events.
 */
package com.fsn.nds.app.modules.dynamicoffers.repository

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.app.modules.authentication.CurrentUserIdProvider
import com.fsn.nds.app.objects.local.room.FashionDb
import com.fsn.nds.infrastructure.RemoteConfigManager
import com.fsn.nds.infrastructure.api.sse.AppSSEClient
import com.fsn.nds.infrastructure.model.CouponParserImpl
import com.fsn.nds.infrastructure.utils.error.ErrorReportingHandler

object DefaultDynamicCouponsRepositoryFactory : DynamicCouponsRepositoryFactory {
    override fun create(
        context: Context,
        owner: LifecycleOwner,
    ): com.fsn.nds.app.modules.dynamicoffers.repository.provider.DynamicCouponsRepository {
        // Dispatchers and the timer factory are left out, so Dependencies supplies
        // DefaultDispatcherProvider and TimerResultMapper.
        val dynamicCouponsRepository =
            com.fsn.nds.app.modules.dynamicoffers.repository.provider.DynamicCouponsRepository(
                context,
                owner,
                com.fsn.nds.app.modules.dynamicoffers.repository.provider.DynamicCouponsRepository.Dependencies(
                    user = CurrentUserIdProvider,
                    api = AppSSEClient.getSSEApi(),
                    dynamicCouponsDao = FashionDb.getDb(context).dynamicCouponsDao(),
                    configProvider = RemoteConfigManager.DynamicOffersConfigProvider(),
                    parser = CouponParserImpl,
                    errorLogger = ErrorReportingHandler,
                ),
            )
        return dynamicCouponsRepository
    }
}
