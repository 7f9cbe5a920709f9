/*
 * Sealed three-way outcome type, so a when over it is exhaustive.
 */
package `in`.pellalor.pgwrapper.domain.model

sealed class CardResource<out T> {
    data class Success<out T : Any>(val data: T) : CardResource<T>()
    /**
     * Typed as Nothing, so through covariance an Error fits any CardResource<T>.
     */
    data class Error(val exception: Throwable) : CardResource<Nothing>()
    data class Failure<out T : Any>(val data: T) : CardResource<T>()
}
