package com.fsn.networking.model

/**
 * The envelope of an API response: whether the call succeeded, its data, or its error.
 */
interface BaseResponse<T> {
    fun getStatus(): Boolean
    fun getData(): T?
    fun getError(): ApiError?
}
