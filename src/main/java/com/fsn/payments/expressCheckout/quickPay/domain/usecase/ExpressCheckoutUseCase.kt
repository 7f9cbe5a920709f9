/*
 * Builds the express checkout request from app, order and customer details and asks the repository
 * for it. It then turns the ApiResult into an ExpressCheckoutResponseWrapper. On error, it first
 * logs an analytics event through FirebaseLogger. That event carries a copy of the request fields.
 */
package com.fsn.payments.expressCheckout.quickPay.domain.usecase

import com.fsn.nykaa.nykaa_networking.dto.ApiResult
import com.fsn.payments.callbacks.analytics.firebase.ExpressCheckoutErrorEvent
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.expressCheckout.quickPay.domain.repo.ExpressCheckoutRepo
import com.fsn.payments.infrastructure.util.getError
import javax.inject.Inject

class ExpressCheckoutUseCase @Inject constructor(
    private val repo: ExpressCheckoutRepo
) {
    suspend operator fun invoke(
        appVersion: String,
        orderAmount: Double,
        customerId: String,
        tags: List<String>,
        domain: String = "nykaa",
        headers: Map<String, String>
    ): ExpressCheckoutResponseWrapper {
        // orderAmount is sent as its Double string, so 499.0 becomes "499.0". tags goes in as a
        // list.
        val fieldMap = hashMapOf<String, Any>(
            APP_VERSION to appVersion,
            DOMAIN to domain,
            ORDER_AMOUNT to orderAmount.toString(),
            DEVICE_TYPE to DEVICE_TYPE_ANDROID,
            CUSTOMER_ID to customerId,
            "tags" to tags
        )
        return when (val result = repo.getExpressCheckout(fieldMap, headers)) {
            is ApiResult.SuccessResult -> ExpressCheckoutResponseWrapper.OnExpressCheckoutSuccessResponse(
                result.data
            )

            is ApiResult.ErrorResult -> {
                val errorCode = result.code
                val errorMessage = result.message

                // The logged payload repeats the request fields but leaves out customerId.
                val payloadUrl = hashMapOf<String, Any>(
                    APP_VERSION to appVersion,
                    DOMAIN to domain,
                    ORDER_AMOUNT to orderAmount.toString(),
                    DEVICE_TYPE to DEVICE_TYPE_ANDROID,
                    "tags" to tags
                )

                // getError builds the error from the code, the message and a fixed source tag. run
                // makes that result the receiver, so the event can use it as this.
                getError(errorCode, errorMessage, "acp_api_failure/payment/expressCheckout").run {
                    val event = ExpressCheckoutErrorEvent(
                        payload = payloadUrl.toString(),
                        error = this
                    )
                    // Each ErrorResult from the repository is logged once here, before the error
                    // wrapper is returned.
                    FirebaseLogger.logFirebaseEvent(event.eventKey, event.prepareEventData())
                }
                ExpressCheckoutResponseWrapper.OnExpressCheckoutError(result)
            }
        }
    }


    /**
     * Keys shared by the request map and the logged payload. DEVICE_TYPE_ANDROID is the fixed
     * device value.
     */
    companion object {
        const val APP_VERSION = "appVersion"
        const val CUSTOMER_ID = "customerId"
        const val DOMAIN = "domain"
        const val ORDER_AMOUNT = "orderAmount"
        const val DEVICE_TYPE = "deviceType"
        const val DEVICE_TYPE_ANDROID = "ANDROID"
    }
}
