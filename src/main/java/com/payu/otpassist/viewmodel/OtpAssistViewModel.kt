/*
 * Drives the OTP step of a card payment. startPayment posts the merchant's form data to the
 * configured payment url, and onPayUAsyncTaskResponse routes each reply by its request type. A
 * reply can lead to the native OTP flow, to a web fallback through an issuer url or a decoded ACS
 * template, or to a secure web view that polls transaction status. In the native flow, submitOtp
 * posts the OTP and handleSubmitOtpResponse reports success or failure through the shared
 * OtpAssistGlobals callback. Earlier steps store state in fields such as referenceId, submitUrl,
 * postData and flowType, and LiveData carries results to the UI. cleanup clears the global
 * callback and config, so every report that needs them must come before it.
 */
package com.payu.otpassist.viewmodel

import android.Manifest
import android.animation.TimeAnimator
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.URLUtil

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.payu.otpassist.OtpAssistGlobals
import com.payu.otpassist.R
import com.payu.otpassist.apis.TimeoutTask
import com.payu.otpassist.apis.TransactionStatusChecker
import com.payu.otpassist.models.InitiateResult
import com.payu.otpassist.models.PayUAcsRequest
import com.payu.otpassist.models.PaymentResponse2
import com.payu.otpassist.network.PayUAsyncTaskResponse
import com.payu.otpassist.network.PayUNetworkData
import com.payu.otpassist.network.PayUNetworkHandler
import com.payu.otpassist.network.PostResponseTask
import com.payu.otpassist.utils.Constants
import com.payu.otpassist.utils.OtpUtils
import com.payu.otpassist.utils.ResponseParser
import com.payu.payuanalytics.analytics.factory.AnalyticsFactory
import com.payu.payuanalytics.analytics.model.AnalyticsType
import com.payu.payuanalytics.analytics.model.PayUAnalytics
import com.payu.payuanalytics.analytics.model.PayUDeviceAnalytics

import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer

import okhttp3.g0

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives network replies as a PayUAsyncTaskResponse and animation frames as a
 * TimeAnimator.TimeListener. Both arrive through the overrides at the end of the class.
 */
class OtpAssistViewModel(
    @JvmField val application: Application,
    val analytics: PayUAnalytics
) : AndroidViewModel(application), PayUAsyncTaskResponse, TimeAnimator.TimeListener {

    /**
     * Taken from the payment response's metaData. submitOtp puts it in the request body, and
     * cancelTransaction puts it in the paytxn url.
     */
    var referenceId: String? = null
    /**
     * Set only when the native flow starts. submitOtp sends nothing while this is null or empty.
     */
    var submitUrl: String? = null
    /**
     * Set by startPayment only when the form data holds both key and txnid. logEvent reads it into
     * every analytics payload.
     */
    var merchantKey: String? = null
    var txnId: String? = null

    /**
     * All four timers are cancelled and set to null by cleanup.
     */
    var autoReadTimer: CountDownTimer? = null
    var transactionTimeoutTimer: CountDownTimer? = null
    var waitingTimer: CountDownTimer? = null
    var submitTimeoutTimer: CountDownTimer? = null

    val sentLiveData = MutableLiveData<Any>()

    val retryLiveData = MutableLiveData<Any>()

    val infoLiveData = MutableLiveData<Any>()

    val visibleLiveData = MutableLiveData<Any>()

    val messageLiveData = MutableLiveData<String>()

    val resendLiveData = MutableLiveData<Any>()

    /**
     * Set to true by onTimeUpdate once the progress reaches maxTime.
     */
    val timeoutLiveData = MutableLiveData<Boolean>()

    val focusLiveData = MutableLiveData<Any>()

    val submitEnabledLiveData = MutableLiveData<Boolean>()

    val acsTemplateLiveData = MutableLiveData<String>()

    val clearLiveData = MutableLiveData<Any>()

    val processingMessage = MutableLiveData<String>()

    val otpEnabledLiveData = MutableLiveData<Boolean>()

    val exitLiveData = MutableLiveData<Any>()

    val loaderLiveData = MutableLiveData<Any>()

    val statusTextLiveData = MutableLiveData<String>()

    val timeLiveData = MutableLiveData<Int>()

    val buttonLiveData = MutableLiveData<Any>()

    val secureFlowLiveData = MutableLiveData<Boolean>()

    val enableLiveData = MutableLiveData<Any>()

    val cardInfoLiveData = MutableLiveData<String>()

    val closeLiveData = MutableLiveData<Any>()

    val nativeResponseLiveData = MutableLiveData<String>()

    val resendEnabled = MutableLiveData<Boolean>()

    val dismissLiveData = MutableLiveData<Any>()

    val redirectUrlLiveData = MutableLiveData<String>()

    val hintLiveData = MutableLiveData<Any>()

    val issuerUrlLiveData = MutableLiveData<String>()

    /**
     * cleanup sets this to true, so observers can use it to tell that the flow has ended.
     */
    val processingDone = MutableLiveData<Boolean>()

    val errorVisibleLiveData = MutableLiveData<Boolean>()

    val loadingLiveData = MutableLiveData<Boolean>()

    val customTabsLiveData = MutableLiveData<Any>()

    val errorLiveData = MutableLiveData<String>()

    val postDataLiveData = MutableLiveData<String>()

    val pendingLiveData = MutableLiveData<Boolean>()

    /**
     * Chooses which analytics event is logged when the submit_otp reply arrives.
     */
    var manualSubmit = true
    var paymentResponse: PaymentResponse2? = null
    /**
     * Holds the form action taken from the decoded ACS template. The custom tabs connection asks
     * to prefetch it, so it should be set before the service connects.
     */
    var acsUrl: String = ""
    /**
     * True while the initiate request is in flight. The reply handler sets it back to false.
     */
    var initiatingPayment = false
    var submittingOtp = false
    /**
     * When not empty, logEvent appends it to every logged value. Each flow branch sets it once
     * that branch is chosen.
     */
    var flowType: String = ""

    val chromePackage = "com.android.chrome"
    var pendingUrl: String = ""
    var customTabsClient: CustomTabsClient? = null
    var customTabsSession: CustomTabsSession? = null
    var flowStarted = false
    /**
     * Set once the custom tab reports that the page was opened in the browser.
     */
    var openedInBrowser = false

    /**
     * The merchant's raw form data. It is kept so startPayment can be called again after a first
     * gateway timeout, and handleWebFlow's template path passes it on as the issuer post data.
     */
    var postData: String = ""
    var retryIndex = -1
    /**
     * Allows exactly one retry of the initiate request. Nothing shown here resets it, so each
     * instance gets at most one retry.
     */
    var gatewayRetryCount = 0

    /**
     * Shared by startPayment and submitOtp, and cancelled by cleanup. cancelTransaction uses its
     * own handler, so its request is not the one this cancels.
     */
    val networkHandler = PayUNetworkHandler()

    var animationProgress = 0
    /**
     * Progress advances 25 per frame toward 10000, so the progress takes 400 frame updates to go
     * from 0 to full.
     */
    val timeStep = 25
    val maxTime = 10000
    /**
     * The native flow's overall limit of 180000 ms, or three minutes, passed to
     * TransactionTimeoutTimer.
     */
    val otpTimeoutMillis = 180000

    /**
     * Copied from attemptsLeft in the resend reply.
     */
    var resendCountdown = 1

    var hostActivity: FragmentActivity? = null

    /**
     * When the custom tabs service binds, this warms up the browser process and opens a session
     * whose callback points back here. It then hints acsUrl for prefetching; if acsUrl is still
     * empty, the hint carries an empty Uri.
     */
    val serviceConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            customTabsClient = client
            client.warmup(0)
            customTabsSession =
                customTabsClient?.newSession(OtpCustomTabsCallback(this@OtpAssistViewModel))
            customTabsSession?.mayLaunchUrl(Uri.parse(acsUrl), null, null)
        }

        // Drops the client and session so nothing uses a disconnected service.
        override fun onServiceDisconnected(name: ComponentName) {
            customTabsClient = null
            customTabsSession = null
        }
    }

    /**
     * Base64-decodes the ACS template and takes the first form action as the ACS url. For example,
     * a decoded template holding <form action="abc" method="post"> splits at action=" to give abc"
     * method="post">, and splitting at the quote leaves abc. If decoding fails or there is no
     * action attribute, the value ends up "", the url check fails, and error 1004 is reported.
     */
    fun loadAcsTemplate(paymentResponse: PaymentResponse2?) {
        loadingLiveData.value = true
        val input = paymentResponse?.authDetails?.acsTemplate ?: ""

        val decoded = try {
            String(Base64.decode(input, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }

        // The form's action attribute in the decoded template is the ACS url.
        val action = decoded
            ?.split("action=\"")
            ?.getOrElse(1) { "" }
            ?.split("\"")
            ?.getOrElse(0) { "" }
            .orEmpty()

        acsUrl = action

        // A valid url starts the secure web view flow, which is driven by status polling instead
        // of an OTP entry.
        if (URLUtil.isValidUrl(acsUrl)) {
            val command = "check_secure_txn_status"
            var requestBody: String? = null
            if (command == "check_secure_txn_status") {
                // Reads the txnid from the config's post data. If parseFormData maps txnid to t9,
                // the body becomes {"txnId":["t9"]}; without a txnid it becomes {"txnId":[""]}.
                val cfg = OtpAssistGlobals.config
                val postData = cfg?.postData ?: ""
                val payload = ResponseParser.parseFormData(postData)

                TransactionStatusChecker.statusMessage =
                    if (payload.containsKey("key")) payload["key"].toString() else ""
                requestBody =
                    "{\"txnId\":[\"${if (payload.containsKey("txnid")) payload["txnid"].toString() else ""}\"]}"
            }

            TransactionStatusChecker.lastError = requestBody
            // The body is stored on TransactionStatusChecker before the hash request, so that
            // request can see the body.
            TransactionStatusChecker.requestStatusHash(requestBody)

            secureFlowLiveData.value = true

            // Fires TimeoutTask every 10 s, with the first run 10 s from now. The Timer is kept in
            // TransactionStatusChecker.pollTimer, which cleanup here does not touch.
            val pollTimer = Timer()
            TransactionStatusChecker.pollTimer = pollTimer.also { it ->
                it.scheduleAtFixedRate(TimeoutTask(), 10000, 10000)
            }
        } else {
            OtpAssistGlobals.callback?.onError(
                "1004",
                "Acs Template url is null or empty, please verify."
            )
        }
    }

    /**
     * Hands the response to PostResponseTask on the main looper, so this can be called from any
     * thread.
     */
    fun postResponse(response: String) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(PostResponseTask(1, this, response))
    }

    /**
     * Builds one analytics JSON payload and passes it to the injected analytics logger. The value
     * gets a suffix for the current flow: value success with flowType f is logged as success_f.
     * The value is then URL-encoded. If building the payload fails, "{}" is logged instead.
     */
    fun logEvent(key: String, value: String) {
        var finalValue = value

        if (!TextUtils.isEmpty(flowType)) {
            finalValue = "${finalValue}_$flowType"
        }

        val merchantKey = merchantKey
        val txnId = txnId
        val context: Context = application

        val payload = try {
            val json = JSONObject()
            json.put("txnid", txnId)
            json.put("merchant_key", merchantKey)
            json.put(Constants.EVENT_KEY, key)
            json.put(Constants.VALUE, URLEncoder.encode(finalValue, "UTF-8"))
            json.put("package_name", context.packageName)
            json.put(Constants.TIMESTAMP, formatTimestamp())
            json.put(Constants.VERSION_CODE, getAppVersionName(context))
            json.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            "{}"
        }

        analytics.log(payload)
    }

    /**
     * Formats the time in the device's default time zone and locale.
     */
    private fun formatTimestamp(): String {
        return try {
            val date = Date(System.currentTimeMillis())
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Returns "" when the package cannot be found. versionName itself may be null.
     */
    private fun getAppVersionName(context: Context): String? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    fun logRequest(requestUrl: String, requestBody: String, requestMethod: String) {
        logEvent(
            "api",
            "Request URL: $requestUrl Request Body: $requestBody Request Method: $requestMethod"
        )
    }

    /**
     * Sets manualSubmit before sending, so the reply handler logs the right event. It starts the
     * confirming timer, which the submit_otp reply cancels. With no network it only shows a
     * message, and with no submitUrl it does nothing at all.
     */
    fun submitOtp(otp: String, isManual: Boolean) {
        manualSubmit = isManual
        val context = application

        if (OtpUtils.isNetworkAvailable(context)) {
            if (!submitUrl.isNullOrEmpty()) {
                submittingOtp = true
                submitTimeoutTimer = ConfirmingPaymentTimer(this).start()
                processingMessage.value = context.getString(R.string.payu_confirming_your_payment)

                // Form-encoded body: for reference R and OTP 123456 it is
                // referenceId=R&otp=123456.
                val request = "referenceId=$referenceId&otp=$otp"
                val data = PayUNetworkData().apply {
                    setRequest(request)
                    setUrl(submitUrl!!)
                    setType("submit_otp")
                }

                // The OTP itself is kept out of the analytics log.
                logRequest(data.url, "referenceId=$referenceId&otp=****", data.requestType)
                networkHandler.executeApi(data, this)
            }
        } else {
            messageLiveData.value = context.getString(R.string.payu_otp_no_network)
        }
    }

    /**
     * Sends the paytxn request, reports a user cancel if asked to, then ends the flow. reportError
     * runs before cleanup because cleanup sets the callback to null and the report would then
     * reach no one. The paytxn reply has no branch in the reply handler, so it is only logged.
     */
    fun cancelTransaction(userInitiated: Boolean) {
        if (OtpUtils.isNetworkAvailable(application)) {
            if (!referenceId.isNullOrEmpty() && OtpAssistGlobals.config?.paymentUrl != null) {

                val networkHandler = PayUNetworkHandler()
                val data = PayUNetworkData()
                // The reference id is appended with no separator: paymentUrl P and referenceId R
                // give PR/paytxn.
                data.setUrl(OtpAssistGlobals.config?.paymentUrl + referenceId + "/paytxn")
                data.setType("paytxn")

                // Copies the cookie header the WebView stored for the payment url. For a=1; b=2
                // the pieces are a=1 and " b=2", each is followed by ";", and the last ";" is then
                // removed. The result is a=1; b=2, with the leading space of each piece kept.
                val cookieString = StringBuilder()
                val baseUrl = OtpAssistGlobals.config?.paymentUrl

                try {
                    val cookie = CookieManager.getInstance().getCookie(baseUrl)
                    if (cookie != null) {
                        val pairs = cookie.split(";".toRegex())
                        for (item in pairs) {
                            val parts = item.split("=", limit = 2)
                            cookieString.append(parts[0])
                            if (parts.size > 1) cookieString.append("=").append(parts[1])
                            cookieString.append(";")
                        }
                    }
                    if (cookieString.isNotEmpty()) {
                        cookieString.setLength(cookieString.length - 1)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                data.setCookiesList(cookieString.toString())
                logRequest(data.url, data.request, data.requestType)
                networkHandler.executeApi(data, this)
            }

            if (userInitiated) {
                reportError(
                    "1004",
                    "User cancelled it, please verify with your server.",
                    "cancelTransactionPayTxn"
                )
            }

            // Called right after executeApi on the local handler. That request is not the one
            // cleanup cancels.
            cleanup()
        } else {
            reportError(
                "1001",
                "No Internet",
                "cancelTransactionPayTxn"
            )
            cleanup()
        }
    }

    /**
     * The terminal step of every path. It cancels and drops the four countdown timers, cancels the
     * shared network handler and marks processing as done. It then clears the global callback and
     * config, so any onError, onPayment or config read must happen before this call.
     */
    fun cleanup() {
        transactionTimeoutTimer?.cancel()
        waitingTimer?.cancel()
        autoReadTimer?.cancel()
        submitTimeoutTimer?.cancel()

        transactionTimeoutTimer = null
        waitingTimer = null
        autoReadTimer = null
        submitTimeoutTimer = null

        processingDone.value = true
        networkHandler.cancel()

        OtpAssistGlobals.callback = null
        OtpAssistGlobals.config = null
    }

    /**
     * Logs code|source before calling onError, for example 1001|startPayment.
     */
    fun reportError(code: String, msg: String, source: String) {
        logEvent("otp_assist_event", "$code|$source")
        OtpAssistGlobals.callback?.onError(code, msg)
    }

    /**
     * Chooses between two web fallbacks. With no issuerUrl the decoded ACS template is used;
     * otherwise an MD/PaReq/TermUrl post to the issuer is built. The callback's
     * shouldHandleFallback decides: true publishes the data for the UI, while false or a missing
     * callback ends the flow through cleanup. With no issuerUrl and no template, it returns
     * without publishing or cleaning up.
     */
    fun handleWebFlow() {
        val acsUrl = paymentResponse?.authDetails?.issuerUrl
        if (acsUrl.isNullOrEmpty()) {
            val template = paymentResponse?.authDetails?.acsTemplate

            if (!template.isNullOrEmpty()) {
                flowType = Constants.WEB_FLOW_THROUGH_ACS_TEMPLATE

                logEvent(
                    "otp_assist_event",
                    Constants.PAYMENT_OPTION + "_" + Constants.WEB_FLOW_THROUGH_ACS_TEMPLATE
                )

                loadingLiveData.value = true
                val decoded = try {
                    String(
                        Base64.decode(paymentResponse?.authDetails?.acsTemplate, Base64.DEFAULT),
                        Charsets.UTF_8
                    )
                } catch (e: IllegalArgumentException) {
                    null
                }
                val req = PayUAcsRequest()
                req.acsTemplate = decoded
                // Here postData is this class's field, the merchant's original form data, not
                // issuer parameters.
                req.issuerPostData = postData

                val decision = OtpAssistGlobals.callback?.shouldHandleFallback(req)
                if (decision != null) {
                    logEvent(
                        "otp_assist_event",
                        Constants.OTP_ASSIST_SHOULD_HANDLE_FALLBACK + "_" + decision
                    )

                    if (decision == true) {
                        acsTemplateLiveData.value = decoded
                        // referenceId is overwritten only when the response carries a non-empty
                        // one.
                        val referenceId = paymentResponse?.metaData?.referenceId

                        if (!referenceId.isNullOrEmpty()) {
                            this.referenceId = paymentResponse?.metaData?.referenceId
                        }
                    } else {
                        cleanup()
                    }
                } else {
                    cleanup()
                }
            }

            return
        }

        loadingLiveData.value = true

        val md = paymentResponse?.authDetails?.issuerPostParams?.md
        val param = paymentResponse?.authDetails?.issuerPostParams?.paReq
        val issuer = paymentResponse?.authDetails?.issuerPostParams?.termUrl
        // The values are not URL-encoded. A null part is turned into the text "null" by Kotlin
        // string concatenation.
        val postData = "MD=" + md + "&PaReq=" + param + "&TermUrl=" + issuer

        flowType = Constants.WEB_FLOW_THROUGH_ISSUER_URL

        logEvent(
            "otp_assist_event",
            Constants.PAYMENT_OPTION + "_" + Constants.WEB_FLOW_THROUGH_ISSUER_URL
        )

        val acsReq = PayUAcsRequest()
        acsReq.issuerUrl = paymentResponse?.authDetails?.issuerUrl
        acsReq.issuerPostData = postData

        val decision = OtpAssistGlobals.callback?.shouldHandleFallback(acsReq)
        if (decision != null) {
            logEvent(
                "otp_assist_event",
                Constants.OTP_ASSIST_SHOULD_HANDLE_FALLBACK + "_" + decision
            )

            if (decision == true) {
                postDataLiveData.value = postData

                issuerUrlLiveData.value = paymentResponse?.authDetails?.issuerUrl
                val referenceId = paymentResponse?.metaData?.referenceId

                if (!referenceId.isNullOrEmpty()) {
                    this.referenceId = paymentResponse?.metaData?.referenceId
                }
            } else {
                cleanup()
            }
        } else {
            cleanup()
        }
    }

    /**
     * Missing result, otpStatus or status ends handling silently. A status other than failed, in
     * any case, ends the flow only when it is exactly success. A failed status disables input and
     * shows the error. The flow ends in failure when attemptsLeft is null or 0 or less; with
     * attemptsLeft 2 it stays open for another OTP.
     */
    fun handleSubmitOtpResponse(response: String) {
        val result: InitiateResult
        try {
            result = ResponseParser.parseSubmitResponse(response)
        } catch (e: JSONException) {
            reportError(
                "1000",
                "Something went wong.",
                "handleSubmitOtpResponse"
            )
            return
        }

        val body = result.result ?: return

        try {
            val otpStatus = body.otpStatus ?: return

            if (otpStatus.status.isNullOrEmpty()) {
                return
            }

            val status = otpStatus.status
            val statusLower = status?.lowercase()

            if (statusLower != "failed") {
                if (status == "success") {
                    logEvent("trxn_status_otp_assist_sdk", "success")
                    OtpAssistGlobals.callback?.onPaymentSuccess(null, response)
                    vibrateOnSuccess()
                    // cleanup comes after the callback and the vibration, because both read global
                    // state that cleanup clears.
                    cleanup()
                }
                return
            }

            submitEnabledLiveData.value = false
            errorVisibleLiveData.value = true
            otpEnabledLiveData.value = false
            setStatusText(application.getString(R.string.payu_submit_otp))

            val attemptsLeft = otpStatus.attemptsLeft
            if (attemptsLeft == null || attemptsLeft <= 0) {
                logEvent("trxn_status_otp_assist_sdk", "failure")
                OtpAssistGlobals.callback?.onPaymentFailure(null, response)
                cleanup()
                return
            }

            // An optional redirect url is passed to the UI after a failed OTP that still has
            // attempts left.
            val redirectUrl = body.redirectUrl
            if (!redirectUrl.isNullOrEmpty()) {
                redirectUrlLiveData.value = redirectUrl
            }
        } catch (e: JSONException) {
            reportError(
                "1000",
                "Something went wong.",
                "handleSubmitOtpResponse"
            )
        }
    }

    /**
     * Sends the initiate request. It needs network and a configured paymentUrl, or it reports
     * 1001. It keeps postData for a retry, and it logs device analytics only when key and txnid
     * are both present. The reply arrives in onPayUAsyncTaskResponse as initiate_payment_response.
     */
    fun startPayment(postData: String) {
        if (!OtpUtils.isNetworkAvailable(application) || OtpAssistGlobals.config?.paymentUrl == null) {
            reportError(
                "1001",
                "No Internet",
                "startPayment"
            )
            return
        }

        initiatingPayment = true
        this.postData = postData

        val paramsMap = ResponseParser.parseFormData(postData)
        val key = if (paramsMap.containsKey("key")) paramsMap["key"].toString() else ""

        val txnId = if (paramsMap.containsKey("txnid")) paramsMap["txnid"].toString() else ""

        if (paramsMap.containsKey("key") && paramsMap.containsKey("txnid")) {
            merchantKey = key
            this.txnId = txnId

            val ctxRef = WeakReference(application)
            if (application != null) {
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("txnid", txnId)
                    jsonObject.put("merchant_key", key)
                    jsonObject.put("os_version", "" + Build.VERSION.SDK_INT)
                    jsonObject.put("device_manufacturer", Build.MANUFACTURER)
                    jsonObject.put("device_model", Build.MODEL)
                    jsonObject.put("otp_assist_sdk_version", "1.5.0")
                    jsonObject.put("package_name", ctxRef.get()!!.packageName)

                    val appContext = ctxRef.get()!!.applicationContext
                    val deviceAnalytics =
                        AnalyticsFactory(appContext)
                            .getAnalyticsClass(AnalyticsType.PAYU_DEVICE_ANALYTICS) as PayUDeviceAnalytics
                    deviceAnalytics.log(jsonObject.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Adds the flow flag ahead of the merchant data. The secure web view flag is added ahead
        // of that again, giving &additional_param=...&txn_s2s_flow=4&<postData>.
        var requestParams = "&txn_s2s_flow=4&$postData"
        if (OtpAssistGlobals.config?.shouldShowSecureWebView == true) {
            flowType = "secure_webview_flow"
            requestParams = "&additional_param={\"seamless_sdk\":\"0\"}$requestParams"
        }

        val context = application
        processingMessage.value = context.getString(R.string.payu_processing_your_payment)

        val networkData = PayUNetworkData()

        // Adds this SDK's entry to any sdk_platform JSON array already in the data. With none
        // present, the value becomes
        // [{"platform":"android","name":"otp_assist","version":"1.5.0"}].
        val requestMap = ResponseParser.parseFormData(requestParams)

        val existingPlatform =
            if (requestMap.containsKey("sdk_platform")) requestMap["sdk_platform"]!! as String else ""

        // On a malformed sdk_platform value the request goes out unchanged.
        val jsonCloud: JSONArray? = try {
            val platforms =
                if (!TextUtils.isEmpty(existingPlatform)) JSONArray(existingPlatform) else JSONArray()
            val file = JSONObject()
            file.put("platform", "android")
            file.put("name", "otp_assist")
            file.put("version", "1.5.0")
            platforms.put(file)
            platforms
        } catch (e: JSONException) {
            null
        }

        if (jsonCloud != null) {
            requestMap["sdk_platform"] = jsonCloud.toString()
        }
        val finalRequest = ResponseParser.parseFormDataToString(requestMap)

        networkData.setRequest(finalRequest)
        networkData.setType("initiate_payment_response")
        networkData.setUrl(OtpAssistGlobals.config?.paymentUrl.toString())

        logRequest(networkData.url, networkData.request, networkData.requestType)
        networkHandler.executeApi(networkData, this)

        // Registers this instance with TransactionStatusChecker after the request is sent.
        TransactionStatusChecker.viewModel = this
    }

    /**
     * Starts the waiting timer only when the config gives a waitingTime. Otherwise no timer runs.
     */
    fun startWaitingTimer() {
        val waitMs = OtpAssistGlobals.config?.waitingTime

        if (waitMs != null) {
            waitingTimer = OtpCountdownTimer(this, waitMs).start()
        }
    }

    fun setStatusText(text: String) {
        statusTextLiveData.value = text
    }

    /**
     * Needs both the config flag and the VIBRATE permission. API 26 and later uses the
     * effect-based vibrate call, and older versions vibrate for 500 ms. It reads the config, so it
     * must run before cleanup.
     */
    fun vibrateOnSuccess() {
        val shouldVibrate = OtpAssistGlobals.config?.shouldVibrateAfterPaymentSuccess ?: false
        if (!shouldVibrate) return

        val ctx: Context = application

        if (ContextCompat.checkSelfPermission(
                ctx,
                Manifest.permission.VIBRATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(androidx.media.session.a_2.g())
            } else {
                vibrator?.vibrate(500)
            }
        }
    }

    /**
     * Dispatches each network reply by the request type set on its PayUNetworkData. An httpCode of
     * 0 is treated as a network timeout, reported as 1002, and ends the flow.
     */
    override fun onPayUAsyncTaskResponse(
        requestType: String,
        response: String,
        networkResponse: g0?,
        httpCode: Int
    ) {
        logEvent("api", response + "Response: ")

        when (requestType) {
            "initiate_payment_response" -> {
                initiatingPayment = false

                if (httpCode == 0) {
                    reportError(
                        "1002",
                        "Network timeout, please verify with your server.",
                        "checkInitiateResponse"
                    )
                    cleanup()
                } else {
                    // A response that is not JSON is treated as a gateway timeout.
                    var timeout = false
                    try {
                        timeout = JSONObject(response).has("Gateway timeout, please verify with your server.")
                    } catch (e: JSONException) {
                        timeout = true
                    }

                    // The first gateway timeout resends the same postData once and bumps
                    // gatewayRetryCount to 1. A second one reports 1003 and cleans up.
                    if (timeout) {
                        if (gatewayRetryCount == 0) {
                            gatewayRetryCount++
                            if (postData.isNotEmpty()) {
                                startPayment(postData)
                            }
                        } else {
                            reportError(
                                "1003",
                                "Gateway timeout, please verify with your server.",
                                "checkInitiateResponse"
                            )
                            cleanup()
                        }
                    } else {
                        try {
                            // The merchant sees the raw initiate reply before this class parses
                            // it.
                            OtpAssistGlobals.callback?.onPaymentInitiate(response)
                            paymentResponse = ResponseParser.parsePaymentResponse(response)

                            // In the secure web view flow, the reply only feeds loadAcsTemplate,
                            // and metaData and cardDetails are not checked.
                            if (OtpAssistGlobals.config?.shouldShowSecureWebView == true) {
                                loadAcsTemplate(paymentResponse)
                                referenceId = paymentResponse?.metaData?.referenceId
                                return
                            }

                            val result = paymentResponse

                            if (result?.metaData == null || result.cardDetails == null) {
                                errorLiveData.value =
                                    "Something went wrong , please verify with your server."
                                cleanup()
                                return
                            }

                            if (result.metaData?.status.equals("success", ignoreCase = true)) {
                                OtpAssistGlobals.callback?.onPaymentSuccess(null, response)
                                vibrateOnSuccess()
                                cleanup()
                                return
                            }

                            // Enrolled or pending cards go on to an OTP flow, and any other auth
                            // status is reported as a payment failure. The card text joins issuer
                            // and type with a space: X and Y give "X Y".
                            if (paymentResponse?.metaData?.authStatus == "Enrolled" || paymentResponse?.metaData?.authStatus == "pending") {
                                if (paymentResponse?.cardDetails?.issuer != null && paymentResponse?.cardDetails?.cardType != null) {
                                    cardInfoLiveData.value =
                                        paymentResponse?.cardDetails?.issuer + " " + paymentResponse?.cardDetails?.cardType
                                }

                                // The native flow is used when the card supports native OTP or the
                                // reply carries a submit url. Otherwise handleWebFlow takes over.
                                val isNative = paymentResponse?.cardDetails?.nativeOtpSupported!! ||
                                        !paymentResponse?.authDetails?.submitOtpUrl.isNullOrEmpty()

                                if (!isNative) {
                                    handleWebFlow()
                                    return
                                }

                                flowType = Constants.NATIVE_FLOW

                                logEvent(
                                    "otp_assist_event",
                                    Constants.PAYMENT_OPTION + "_" + Constants.NATIVE_FLOW
                                )

                                nativeResponseLiveData.value = response
                                resendEnabled.value = false
                                // The resend countdown and the 180000 ms transaction timeout both
                                // start here. submitUrl and referenceId are saved for later
                                // submitOtp calls.
                                autoReadTimer = ResendOtpTimer(this).start()

                                val context = application
                                val status =
                                    context.getString(R.string.payu_auto_reading_otp)
                                setStatusText(status)

                                submitUrl = paymentResponse?.authDetails?.submitOtpUrl
                                referenceId = paymentResponse?.metaData?.referenceId

                                transactionTimeoutTimer =
                                    TransactionTimeoutTimer(
                                        this,
                                        otpTimeoutMillis.toLong()
                                    ).start()

                                return
                            } else {
                                OtpAssistGlobals.callback?.onPaymentFailure(null, response)
                                cleanup()
                                return
                            }
                        } catch (e: JSONException) {
                            errorLiveData.value =
                                "Something went wrong , please verify with your server."
                            cleanup()
                            return
                        }
                    }
                }
            }

            "resend_otp" -> {
                logEvent("otp_assist_event", Constants.OTP_RESEND)

                try {
                    val body = ResponseParser.parseResendResponse(response).result
                    // Any attemptsLeft of 0 or more restarts the resend timer and shows a sent
                    // message. For example, attemptsLeft 0 still restarts the timer, and
                    // resendCountdown becomes 0.
                    val remaining = body?.otpDetails?.attemptsLeft

                    if (remaining != null) {
                        resendCountdown = remaining
                        resendEnabled.value = false

                        if (resendCountdown >= 0) {
                            resendEnabled.value = false
                            autoReadTimer = ResendOtpTimer(this).start()
                            messageLiveData.value = "Otp sent successfully!"
                        }
                    }
                } catch (e: JSONException) {
                    reportError(
                        "1000",
                        "Something went wong.",
                        "handleResendOtpResponse"
                    )
                }
            }

            "submit_otp" -> {
                // Timeout handling matches the initiate branch but never retries: 0 means 1002,
                // and a timeout or non-JSON reply means 1003.
                submittingOtp = false

                if (httpCode == 0) {
                    reportError(
                        "1002",
                        "Network timeout, please verify with your server.",
                        "checkSubmitOtpResponse"
                    )
                    cleanup()
                } else {
                    var timeout = false
                    try {
                        timeout = JSONObject(response).has("Gateway timeout, please verify with your server.")
                    } catch (e: JSONException) {
                        timeout = true
                    }

                    if (timeout) {
                        reportError(
                            "1003",
                            "Gateway timeout, please verify with your server.",
                            "checkSubmitOtpResponse"
                        )
                        cleanup()
                    } else {
                        try {
                            if (manualSubmit) {
                                logEvent(
                                    "otp_assist_event",
                                    Constants.OTP_SUBMIT_MANUALLY
                                )
                            } else {
                                logEvent(
                                    "otp_assist_event",
                                    Constants.OTP_SUBMIT_AUTO
                                )
                            }
                            handleSubmitOtpResponse(response)
                        } catch (e: JSONException) {
                            reportError(
                                "1000",
                                "Something went wong.",
                                "checkSubmitOtpResponse"
                            )
                        }
                    }
                }

                // Runs after every outcome, so the confirming timer cannot fire after the reply
                // has been handled, even when cleanup has already set it to null.
                submittingOtp = false
                submitTimeoutTimer?.cancel()
            }
        }
    }

    // Advances the progress by timeStep until it reaches maxTime.
    override fun onTimeUpdate(animation: TimeAnimator?, totalTime: Long, deltaTime: Long) {
        // The value is published before it advances, so the first frame shows 0. From 9990 the
        // next step of 10015 is clamped to 10000. The frame after that publishes 10000 and sets
        // the timeout, and every later frame sets the timeout again.
        timeLiveData.value = animationProgress

        if (animationProgress >= maxTime) {
            timeoutLiveData.setValue(true)
        } else {
            val next = animationProgress + timeStep
            animationProgress = if (maxTime > next) next else maxTime
        }
    }

}
