/*
 * Runs a suspending call whose raw result, null included, is wrapped without checks as a
 * SuccessResult with no message.
 */
package com.fsn.nykaa.nykaa_networking.extensions

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.nykaa.nykaa_networking.util.ApiErrorHandler
import com.fsn.nykaa.nykaa_networking.util.ApiResultChannels
import kotlinx.coroutines.flow.FlowCollector

internal class PerformRawApiCallFlow(
    private val block: suspend () -> Any?
) {
    suspend operator fun invoke(collector: FlowCollector<ApiResult<Any?>>) {
        try {
            val result = block()
            // A success goes both to ApiResultChannels and to the collector, while a thrown
            // Exception reaches only the collector.
            ApiResultChannels.send(
                ApiResult.SuccessResult(
                    result,
                    null
                )
            )
            collector.emit(ApiResult.SuccessResult(result, null))
        } catch (e: Exception) {
            collector.emit(ApiErrorHandler.handleThrowable(e))
        }
    }
}
