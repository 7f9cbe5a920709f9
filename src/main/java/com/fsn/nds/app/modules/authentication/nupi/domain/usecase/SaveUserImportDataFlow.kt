/*
 * Each collect call subscribes to the source and passes every result through
 * SaveUserImportFailureCollector. The caller's collector receives the items in the same order and
 * the same number.
 */
package com.fsn.nds.app.modules.authentication.nupi.domain.usecase

import com.fsn.nds.app.modules.authentication.nupi.data.remote.responses.SaveUserImportDataResponse
import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 保存用户导入数据的冷 flow。若响应状态为 "failure"，则发出 [ImportFailedException]
 * 错误而非成功。
 */
internal class SaveUserImportDataFlow(
    private val source: Flow<Result<SaveUserImportDataResponse>>,
) : Flow<Result<SaveUserImportDataResponse>> {
    override suspend fun collect(collector: FlowCollector<Result<SaveUserImportDataResponse>>) {
        // The mapper is created per collection and holds no state between items.
        source.collect(SaveUserImportFailureCollector(collector))
    }
}
