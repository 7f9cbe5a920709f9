/*
 * Turns the raw response of a transaction status API call into a CheckTxnStatusModel and forwards
 * it to TransactionStatusChecker. The call is logged first, and responses with status code 0 or
 * 504 are dropped before parsing. Malformed JSON propagates as JSONException.
 */
package com.payu.otpassist.apis

import com.payu.otpassist.listeners.CheckTxnStatusListener
import com.payu.otpassist.models.CheckTxnStatusModel
import com.payu.otpassist.network.PayUAsyncTaskResponse
import okhttp3.g0
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles responses from network API calls for transaction status checks.
 */
class ApiResponseHandler(
    checker: TransactionStatusChecker
) : PayUAsyncTaskResponse {

    /**
     * Bound to the checker, so every parsed model ends up in
     * TransactionStatusChecker.handleTxnStatus.
     */
    val listener: CheckTxnStatusListener = checker

    @Throws(JSONException::class)
    override fun onPayUAsyncTaskResponse(requestType: String, response: String, httpResponse: g0?, statusCode: Int) {
        // Logging runs before the status-code check, so dropped responses are still logged
        // whenever a view model is set.
        TransactionStatusChecker.viewModel?.logEvent("api", "Response: $response")

        // For these codes the listener is never notified, so the checker's state and timer stay
        // untouched.
        if (statusCode == 0 || statusCode == 504) {
            return
        }

        val root = JSONObject(response)
        val txnStatusModel = CheckTxnStatusModel()
        txnStatusModel.status = root.getInt("status")
        txnStatusModel.message = root.getString("message")
        // Only the first array element is kept, as a string: for example, [{"status":"success"}]
        // becomes {"status":"success"}. An empty array makes get(0) throw JSONException.
        txnStatusModel.result = root.getJSONArray("result")?.get(0)?.toString() ?: ""
        listener.handleTxnStatus(txnStatusModel)
    }
}
