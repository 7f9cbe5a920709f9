/*
 * Order creation result: the initiation request, the gateway name and the order payloads.
 */
package `in`.pellalor.pgwrapper.model

data class OrderCreateResponseDTO(
    val initiationRequestDTO: PaymentInitiationRequestDTO?,
    val paymentGateway: String?,
    val orderResponse: OrderResponseCardDTO?
)
