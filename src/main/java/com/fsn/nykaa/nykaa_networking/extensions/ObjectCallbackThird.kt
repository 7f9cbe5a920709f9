/*
 * Retrofit callback for untyped bodies that runs each received body through
 * ApiErrorHandler.handleBody and publishes the outcome on ApiResultChannels, while transport
 * failures go to reportError.
 */
package com.fsn.nykaa.nykaa_networking.extensions

import com.fsn.nykaa.nykaa_networking.util.ApiErrorHandler
import com.fsn.nykaa.nykaa_networking.util.ApiResultChannels
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ObjectCallbackThird : Callback<Any?> {
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        reportError(t)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val result: Any?
        result = response.body()
        ApiResultChannels.send(
            ApiErrorHandler.handleBody(result)
        )
    }
}
