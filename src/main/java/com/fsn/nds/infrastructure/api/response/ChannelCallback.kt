/*
 * Forwards API callback results into a flow's producer channel as Result values;
 * BaseRepository.asFlow builds one per call and hands it to the request block.
 */
package com.fsn.nds.infrastructure.api.response

import com.fsn.nds.app.modules.cart.v3.coupon.model.Result
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class ChannelCallback(private val channel: ProducerScope<Result<Any>>) : ApiCallback<Any>() {

    override fun onError(error: ApiError?) {
        // trySendBlocking blocks the calling thread until the channel accepts the value or is
        // closed.
        channel.trySendBlocking(Result.Failure(ApiError.ensureNonNull(error).toException()))
    }

    override fun onSuccess(response: Any) {
        channel.trySendBlocking(Result.Success(response))
    }
}
