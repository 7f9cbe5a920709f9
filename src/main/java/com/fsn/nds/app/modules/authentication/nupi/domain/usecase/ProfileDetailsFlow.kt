/*
 * Each collect call subscribes to the source and forwards every item through a new
 * ProfileDetailsMapCollector. Downstream therefore sees results in source order, with only their
 * failure shape changed.
 */
package com.fsn.nds.app.modules.authentication.nupi.domain.usecase

import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.ProfileDetailData
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 拉取个人资料的冷 flow。所有失败结果都会转换为 [Result.Failure.ExceptionFailure] 后再发出。
 */
internal class ProfileDetailsFlow(
    private val source: Flow<Result<ProfileDetailData>>,
) : Flow<Result<ProfileDetailData>> {
    override suspend fun collect(collector: FlowCollector<Result<ProfileDetailData>>) {
        // A fresh mapping collector wraps this collector on every collection.
        source.collect(ProfileDetailsMapCollector(collector))
    }
}
