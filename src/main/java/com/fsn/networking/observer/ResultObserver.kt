package com.fsn.networking.observer

import com.fsn.networking.callback.ResponseCallback
import com.fsn.networking.model.ApiError
import com.fsn.networking.model.BaseResponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * Unwraps a [BaseResponse]: its data goes to the callback when the status is true, else its error.
 */
class ResultObserver<T>(private val callback: ResponseCallback<T>) : DisposableSingleObserver<BaseResponse<T>>() {

    override fun onSuccess(response: BaseResponse<T>) {
        if (response.getStatus()) {
            @Suppress("UNCHECKED_CAST")
            callback.onSuccess(response.getData() as T)
        } else {
            callback.onError(response.getError() ?: ApiError.unknownError("Something Went Wrong. Please try again."))
        }
    }

    override fun onError(e: Throwable) {
        callback.onError(ApiError(e))
    }
}
