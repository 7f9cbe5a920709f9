package com.fsn.networking.observer

import com.fsn.networking.callback.ResponseCallback
import com.fsn.networking.model.ApiError
import io.reactivex.observers.DisposableSingleObserver

/**
 * Hands the whole response to the callback, whatever its status.
 */
class CallbackObserver<T : Any>(private val callback: ResponseCallback<T>) : DisposableSingleObserver<T>() {

    override fun onSuccess(response: T) {
        callback.onSuccess(response)
    }

    override fun onError(e: Throwable) {
        callback.onError(ApiError(e))
    }
}
