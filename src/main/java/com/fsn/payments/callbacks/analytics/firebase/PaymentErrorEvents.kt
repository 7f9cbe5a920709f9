package com.fsn.payments.callbacks.analytics.firebase

import com.evleno.card_payments_proxy.model.PaymentError
import com.fsn.networking.model.ApiError

/**
 * An API or gateway failure the payment screens log to Firebase: the event's key, and its data
 * (what was sent, and the error's code, message and api).
 */
abstract class PaymentErrorEvent(val eventKey: String) {
    protected abstract val request: String?
    protected abstract val errorCode: String?
    protected abstract val errorMessage: String?
    protected abstract val api: String?

    fun prepareEventData(): HashMap<String, Any?> = hashMapOf(
        "request" to request,
        "error_code" to errorCode,
        "error_message" to errorMessage,
        "api" to api,
    )
}

/** An event whose error is an [ApiError] (its title names the api, see getError). */
abstract class ApiErrorEvent(eventKey: String, override val request: String?, error: ApiError?) : PaymentErrorEvent(eventKey) {
    override val errorCode: String? = error?.code
    override val errorMessage: String? = error?.message
    override val api: String? = error?.title
}

class GetInfoForPaymentCreationErrorEvent(arguments: String?, error: ApiError?) :
    ApiErrorEvent("get_info_for_payment_creation_error", arguments, error)

class GetVaultParamsErrorEvent(arguments: String?, error: ApiError?) :
    ApiErrorEvent("get_vault_params_error", arguments, error)

class OfferPaymentMethodErrorEvent(arguments: String?, error: ApiError?) :
    ApiErrorEvent("offer_payment_method_error", arguments, error)

class CreateOrderErrorEvent(arguments: String?, error: ApiError?) :
    ApiErrorEvent("create_order_error", arguments, error)

class GetPaymentStatusErrorEvent(arguments: String?, error: ApiError?) :
    ApiErrorEvent("get_payment_status_error", arguments, error)

class OfferRollbackErrorEvent(orderIdAndPaymentMode: String?, apiError: ApiError?) :
    ApiErrorEvent("offer_rollback_error", orderIdAndPaymentMode, apiError)

class ExpressCheckoutErrorEvent(payload: String?, error: ApiError?) :
    ApiErrorEvent("express_checkout_error", payload, error)

/** A gateway's callback reported a failure; the request is the gateway's name. */
class PgCallbackErrorEvent(paymentGateway: String?, error: ApiError?) :
    ApiErrorEvent("pg_callback_error", paymentGateway, error)

/** A failure outside an api call: its description and the parameters at hand. */
class GenericErrorEvent(description: String?, params: Map<String, String?>?, error: ApiError?) :
    ApiErrorEvent("generic_error", "$description $params", error)

/** The card proxy's saved-card api failed. */
class GetCardApiErrorEvent(url: String?, error: PaymentError?) : PaymentErrorEvent("get_card_api_error") {
    override val request: String? = url
    override val errorCode: String? = error?.errorCode()
    override val errorMessage: String? = error?.errorMsg()
    override val api: String? = error?.errorTitle()
}
