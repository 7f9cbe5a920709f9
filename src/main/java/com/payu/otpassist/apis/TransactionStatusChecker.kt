/*
 * Singleton that holds the shared polling state in static fields and decides the outcome of a
 * transaction status check. ApiResponseHandler feeds parsed models into handleTxnStatus, which
 * updates the view model's LiveData and reports success, failure or error through
 * OtpAssistGlobals.callback. requestStatusHash asks that callback for a hash, and the result
 * returns through onHashGenerated. pollTimer also acts as a once-only guard: each terminal path
 * cancels it and sets it to null, and reports only if it was still set. So an outcome is reported
 * once until a new Timer is assigned.
 */
package com.payu.otpassist.apis

import android.os.Handler
import android.os.Looper
import com.payu.otpassist.OtpAssistGlobals
import com.payu.otpassist.listeners.CheckTxnStatusListener
import com.payu.otpassist.listeners.PayUHashGenerationListener
import com.payu.otpassist.models.CheckTxnStatusModel
import com.payu.otpassist.viewmodel.OtpAssistViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles transaction status checking and hash generation.
 */
object TransactionStatusChecker : CheckTxnStatusListener, PayUHashGenerationListener {

    @JvmField
    var pollTimer: Timer? = Timer()
    @JvmField
    var viewModel: OtpAssistViewModel? = null
    @JvmField
    var retryCount = 0
    @JvmField
    var pollCount = 0
    @JvmField
    var generatedHash: String? = null
    @JvmField
    var statusMessage: String? = null
    @JvmField
    var gmtDateString: String? = null
    @JvmField
    var lastError: String? = null

    /**
     * Reports an error: clears the response, cancels the timer and logs an error event.
     */
    @JvmStatic
    fun handleError(code: Int, errorMessage: String) {
        // Clears the response on every call, even after the timer has already been stopped.
        viewModel?.postResponse("")

        pollTimer?.let {
            it.cancel()
            pollTimer = null
            // Posting runs the Runnable built from code and errorMessage on the main thread, only
            // for the first error while the timer is live.
            Handler(Looper.getMainLooper()).post(
                androidx.core.content.res.a_2(code, errorMessage)
            )
        }

        // Logged on every call, whether or not the error was reported.
        viewModel?.logEvent("otp_assist_event", "error")
    }

    /**
     * Processes the transaction status from the API response.
     */
    @Throws(JSONException::class)
    override fun handleTxnStatus(checkTxnStatusModel: CheckTxnStatusModel) {
        // An API-level status of 0 ends polling with onError("0", message); later status-0 replies
        // find the timer null and report nothing.
        if (checkTxnStatusModel.status == 0) {
            pollTimer?.let {
                it.cancel()
                pollTimer = null
                OtpAssistGlobals.callback?.onError(
                    checkTxnStatusModel.status.toString(),
                    checkTxnStatusModel.message
                )
            }
            return
        }

        // A null result returns without clearing the loading flag.
        val result = checkTxnStatusModel.result ?: return
        val resultJson = JSONObject(result)

        viewModel?.loadingLiveData?.setValue(false)

        // getString throws if the result lacks "status". Here "pending" keeps polling, "success"
        // finishes, and any other value, such as "failure", counts as a failure.
        when (resultJson.getString("status")) {
            "pending" -> {
                viewModel?.let {
                    // The timer is not cancelled here, so polling continues; the pending flag is
                    // raised only after the tab was opened in the browser.
                    if (it.openedInBrowser) {
                        it.pendingLiveData.setValue(true)
                    }
                }
            }

            "success" -> {
                // The response is posted on each success reply, but the callback fires only for
                // the first one, with result passed as both arguments.
                viewModel?.postResponse(result ?: "")
                pollTimer?.let {
                    it.cancel()
                    pollTimer = null
                    OtpAssistGlobals.callback?.onPaymentSuccess(result, result)
                }
            }

            else -> {
                viewModel?.postResponse(result ?: "")
                pollTimer?.let {
                    it.cancel()
                    pollTimer = null
                    OtpAssistGlobals.callback?.onPaymentFailure(result, result)
                }
            }
        }
    }

    /**
     * Requests hash generation for transaction status check.
     */
    fun requestStatusHash(jsonString: String?) {
        // A null input yields an empty JSON part, so the hash string then starts with "|".
        val jsonText = jsonString ?: ""
        val paramMap = hashMapOf<String, String>()

        // SimpleDateFormat formats the current time in the GMT zone with English names. 'GMT' is
        // literal text.
        gmtDateString = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date())

        // The layout is JSON text, a pipe, the GMT date, and a trailing pipe.
        val hashString = "$jsonText|$gmtDateString|"
        paramMap["hashString"] = hashString
        paramMap["hashName"] = "check_secure_txn_status"

        // With no callback set, nothing is requested and generatedHash keeps its previous value.
        OtpAssistGlobals.callback?.generateHash(paramMap, this)
    }

    /**
     * Receives the generated hash and stores it for status checks.
     */
    override fun onHashGenerated(map: HashMap<String, String?>) {
        // The lookup key matches the hashName sent in requestStatusHash.
        val hash = map["check_secure_txn_status"]
        if (hash.isNullOrEmpty()) {
            // Goes through handleError, so a missing hash also stops the poll timer.
            handleError(1001, "Hash is null or empty, please verify.")
        } else {
            generatedHash = hash
        }
    }
}
