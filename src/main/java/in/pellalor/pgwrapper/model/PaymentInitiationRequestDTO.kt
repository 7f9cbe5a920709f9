/*
 * Payment initiation request carried in the order creation response. It holds the session
 * reference, card fingerprint, checksum, mode and domain, the card, user, order and gateway parts
 * as domain DTOs, and free-form JSON metadata; every field is nullable.
 */
package `in`.pellalor.pgwrapper.model

import com.google.gson.JsonObject
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.CardDTO
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.OrderDTO
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.PgDTO
import `in`.pellalor.pgwrapper.domain.model.initiatepayment.UserDTO

data class PaymentInitiationRequestDTO(
    val sessionRefId: String?,
    val nykaaCardFingerprint: String?,
    val checksum: String?,
    val paymentMode: String?,
    val domain: String?,
    val cardDTO: CardDTO?,
    val userDTO: UserDTO?,
    val orderDTO: OrderDTO?,
    val pgDTO: PgDTO?,
    val metaData: JsonObject?
)
