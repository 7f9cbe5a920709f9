/*
 * Payment creation result: token with optional expiry, session reference, Lottie URL and card S2S
 * flag.
 */
package `in`.pellalor.pgwrapper.model

data class PaymentCreationData(
    val token: String,
    val tokenExpiryTime: Long?,
    val sessionRefId: String,
    val lottieUrlPci: String?,
    val isCardS2SFlowEnabled: Boolean
)
