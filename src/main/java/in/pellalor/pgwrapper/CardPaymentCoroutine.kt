/*
 * Turns a card and an order response into a card payment request and hands it to CashFreeFlow. The
 * order's request DTO is reparsed as JSON to read the session id and an optional pay URL. The card
 * fields are copied into a nested Gson body. The flow then runs on the use case's dispatcher, and
 * its results go to a DispatchingFlowCollector built around the view model. A null card, an
 * unparsable DTO or any failure while building the body ends the call with no request.
 */
package `in`.pellalor.pgwrapper

import android.util.Log
import com.fsn.nds.DispatchingFlowCollector
import com.google.gson.JsonObject
import com.evleno.pg_facade.cashfree.CashFreeConfig
import `in`.pellalor.pgwrapper.domain.usecase.CashFreeFlow
import `in`.pellalor.pgwrapper.model.Card
import `in`.pellalor.pgwrapper.model.OrderResponseCardDTO
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONException
import org.json.JSONObject

internal suspend fun cardPaymentCoroutine(
    card: Card?,
    viewModel: CashFreeViewModel,
    orderResponse: OrderResponseCardDTO?
) {
    // A null card returns before any parsing, so nothing is emitted to the view model.
    if (card == null) return

    // The DTO is read back from its toString output so org.json can look up its fields; a
    // JSONException is logged and leaves the body null, which skips the request.
    val cashFreeRequestBody: JSONObject? = orderResponse?.cashFreeSeamLessPaymentRequestDTO?.let {
        try {
            JSONObject(it.toString())
        } catch (e: JSONException) {
            Log.d("CashFreeHandler", "Exception")
            null
        }
    }

    // In both failure branches the result is "" to null, so the final null check skips the call.
    val (modifiedUrl, jsonRequestBody) = if (cashFreeRequestBody == null) {
        "" to null
    } else {
        if (card.fullName.isNullOrEmpty()) {
            // This writes into the caller's Card object, so the fallback name stays on the card
            // after this call.
            card.fullName = CashFreeConfig.getInstance().getCustomerName()
        }
        try {
            val requestBody = JsonObject().apply {
                addProperty("payment_session_id", cashFreeRequestBody.optString("cashfreePaymentSessionId"))

                val paymentMethod = JsonObject().apply {
                    val cardReqBody = JsonObject().apply {
                        addProperty("card_holder_name", card.fullName)
                        addProperty("channel", "link")
                        addProperty("card_number", card.cardNumber)

                        // Extract last 2 digits of the year if it's 4 digits long
                        val expiryYear = card.expiryYear?.let {
                            // For example, "2027" becomes "27", "27" passes unchanged, and a null
                            // year becomes "".
                            if (it.length == 4) it.substring(2) else it
                        } ?: ""
                        addProperty("card_expiry_yy", expiryYear)
                        addProperty("card_expiry_mm", card.expiryMonth)

                        addProperty("card_cvv", card.cvv)
                    }
                    add("card", cardReqBody)
                }
                add("payment_method", paymentMethod)
            }

            // optString yields "" for a missing key, so an absent or empty pay URL falls back to
            // the default sessions endpoint.
            val payUrl = if (cashFreeRequestBody.optString("cashfreeOrderPayUrl").isNotEmpty()) {
                cashFreeRequestBody.optString("cashfreeOrderPayUrl")
            } else {
                "https://api.cashfree.com/pg/orders/sessions"
            }
            payUrl to requestBody
        } catch (e: Exception) {
            "" to null
        }
    }

    if (jsonRequestBody != null) {
        // flowOn moves only the upstream CashFreeFlow work onto the use case's dispatcher;
        // collection into DispatchingFlowCollector stays in the caller's coroutine context.
        flow { CashFreeFlow(viewModel.paymentHashUseCase, modifiedUrl, jsonRequestBody).collect(this) }
            .flowOn(viewModel.paymentHashUseCase.dispatcher).collect(DispatchingFlowCollector(viewModel, 15))
    }

}
