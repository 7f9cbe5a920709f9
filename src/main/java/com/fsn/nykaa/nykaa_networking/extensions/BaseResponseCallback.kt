/*
 * Retrofit callback that converts a parsed BaseResponse into an ApiResult and publishes it on
 * ApiResultChannels, while transport failures go to reportError.
 */
package com.fsn.nykaa.nykaa_networking.extensions

import com.fsn.nykaa.nykaa_networking.dto.BaseResponse
import com.fsn.nykaa.nykaa_networking.util.ApiResultChannels
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class BaseResponseCallback : Callback<BaseResponse<Any>> {
    override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
        reportError(t)
    }

    override fun onResponse(
        call: Call<BaseResponse<Any>>,
        response: Response<BaseResponse<Any>>
    ) {
        // A null body, as Retrofit gives for non-2xx responses, publishes nothing.
        response.body()?.let { baseResponse ->
            ApiResultChannels.send(
                baseResponse.toApiResult()
            )
            response.body()?.toApiResult()
        }
    }
}
