package com.fsn.networking.callback

import com.fsn.networking.model.ApiError

/**
 * Receives the outcome of one API call: its data, or the error that ended it.
 */
abstract class ResponseCallback<T> {
    abstract fun onSuccess(response: T)
    abstract fun onError(error: ApiError)
}
