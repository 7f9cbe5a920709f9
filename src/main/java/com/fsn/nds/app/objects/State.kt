/*
 * Wraps an outcome as a result, a loading marker or an error.
 */
package com.fsn.nds.app.objects

/**
 * Covariant R, so State<Sub> also counts as State<Super>.
 */
sealed class State<out R> {
    data class Result<out R>(val result: R) : State<R>()
    data class Loading<out R>(val id: String? = null) : State<R>()
    data class Error<out R>(val exception: Exception) : State<R>()
}
