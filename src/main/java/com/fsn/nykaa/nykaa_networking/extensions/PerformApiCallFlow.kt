/*
 * Runs a suspending call returning a BaseResponse and emits its mapped ApiResult to the collector,
 * or ApiErrorHandler's result when an Exception is thrown.
 */
package com.fsn.nykaa.nykaa_networking.extensions

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import com.fsn.nykaa.nykaa_networking.util.ApiErrorHandler
import kotlinx.coroutines.flow.FlowCollector

internal class PerformApiCallFlow (
    private val block: suspend () -> BaseResponse<Any>
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<Any>>) {
        try {
            // Nothing goes to ApiResultChannels here.
            collector.emit(block.invoke().toApiResult())
        } catch (e: Exception) {
            collector.emit(ApiErrorHandler.handleThrowable(e))
        }
    }
}
