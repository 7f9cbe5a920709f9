package com.fsn.nykaa.nykaa_networking.util

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Broadcasts every API result to whoever listens, e.g. for error logging. */
object ApiResultChannels {

    object ResultChannel {
        private val results = MutableSharedFlow<ApiResult<*>>(extraBufferCapacity = 64)

        val flow: SharedFlow<ApiResult<*>> = results.asSharedFlow()

        /** Dropped when no listener keeps up and the buffer is full. */
        fun publish(result: ApiResult<*>) {
            results.tryEmit(result)
        }
    }

    fun send(result: ApiResult<*>) = ResultChannel.publish(result)
}
