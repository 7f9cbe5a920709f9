/*
 * Generic envelope wrapping an optional typed payload with the success flag, message, status code
 * and tracking id.
 */
package `in`.pellalor.pgwrapper.domain.model

data class BasePaymentCardModel<T>(
    val success: Boolean = false,
    val message: String = "",
    val responseProtocol: String? = null,
    val requestProtocol: String? = null,
    val userTrackingId: String = "",
    val statusCode: String = "",
    val data: T? = null
)
