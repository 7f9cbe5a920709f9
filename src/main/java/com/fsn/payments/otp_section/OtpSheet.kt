/*
 * Shows a non-cancelable bottom sheet that links a wallet by OTP. openOtpSheet registers a
 * "verify" fragment-result listener, creates the sheet with base URL, endpoints and phone number
 * in its arguments, shows it, and stores the OtpClient in the companion. The overrides feed
 * BaseOtpSheet: URLs made by joining the base URL and an endpoint, request bodies built from the
 * number, the typed OTP and the state token kept from the send response, the layout and its views,
 * and analytics events for each step. A verified OTP stores and broadcasts the balance, sets
 * {"isVerified": true} for the caller's callback, and dismisses the sheet.
 */
package com.fsn.payments.otp_section

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.models.AnalyticsEventPaytmAuthentication
import com.fsn.payments.infrastructure.api.provider.retrofit.PaymentApiProvider
import com.fsn.payments.infrastructure.api.request.PaytmRegisterUserRequest
import com.fsn.payments.infrastructure.api.request.PaytmValidateOtpRequest
import com.fsn.payments.infrastructure.api.response.paytm.PaytmGetBalanceAndValidateOtp
import com.fsn.payments.infrastructure.api.response.paytm.PaytmRegisterUser
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.PaytmLinkDelinkEvent
import com.fsn.payments.infrastructure.util.storage.PaymentCreationDataSingleton

class OtpSheet : BaseOtpSheet<PaytmRegisterUser, PaytmGetBalanceAndValidateOtp>(
    PaytmRegisterUser::class.java,
    PaytmGetBalanceAndValidateOtp::class.java
) {
    /**
     * Read once, on first access. If the sheet has no arguments, the safe call gives null and
     * toString() turns it into the text "null"; a missing key gives the empty default instead. The
     * two endpoint fields below behave the same way.
     */
    private val baseUrl: String by lazy {
        arguments?.getString(KEY_BASE_URL, "").toString()
    }

    private val sendOtpEndPoint: String by lazy {
        arguments?.getString(KEY_SEND_ENDPOINT, "").toString()
    }

    private val verifyOtpEndPoint: String by lazy {
        arguments?.getString(KEY_VERIFY_ENDPOINT, "").toString()
    }

    // State token from the send response, passed back when the OTP is verified
    var state: String = ""

    override fun getCrossIcon(requireView: View): View {
        return requireView.findViewById(R.id.ivCross)
    }

    override fun getOtpCustomView(v: View): OtpView = v.findViewById(R.id.otpView)

    override fun getProgressBarView(v: View): View = v.findViewById(R.id.progressBarOtp)
    override fun getOtpLength(response: PaytmRegisterUser): Int? = 0

    /**
     * The cast to T is unchecked, so a caller that expects another type fails only where it uses
     * the value. The body pairs the number from the arguments with the state kept by
     * handleSendSuccessResponse, which is still empty if no send has succeeded.
     */
    override fun <T> getVerifyOtpRequest(otp: String): T {
        return PaytmValidateOtpRequest(number, otp, state) as T
    }

    override fun onSendErrorOccured(msg: String?) {

    }

    override fun onSendClick() {
        PaymentEventsExecutor.getInstance().onPaytmAuthenticationUpdated(
            AnalyticsEventPaytmAuthentication.PaytmAuthenticationStatus.RequestOtp,
            ""
        )
    }

    override fun onVerifyClick() {
        PaymentEventsExecutor.getInstance().onPaytmAuthenticationUpdated(
            AnalyticsEventPaytmAuthentication.PaytmAuthenticationStatus.SubmitOtp,
            ""
        )
    }

    /**
     * A null message is reported as an empty string.
     */
    override fun onVerifyErrorOccured(msg: String?) {
        PaymentEventsExecutor.getInstance().onPaytmAuthenticationUpdated(
            AnalyticsEventPaytmAuthentication.PaytmAuthenticationStatus.AuthFail,
            msg ?: ""
        )
    }

    override fun setSheetTitle(view: View) {
        view.findViewById<TextView>(R.id.titleLabel)
            .setText(PaymentLanguageHelper.getStringFromResourceId(requireContext(), R.string.payment_link_paytm_wallet))
    }

    override fun handleSendSuccessResponse(response: PaytmRegisterUser) {
        // A null or empty state from the server becomes "", so getVerifyOtpRequest never receives
        // null.
        state = if (response.state.isNullOrEmpty()) "" else response.state
        otpView.setOtpMsgViewColor(R.color.paymentColorErrorGreen)
        otpView.setOtpMsgViewText(getOtpMessage(response), true)
    }

    override fun handleVerifySuccessResponse(response: PaytmGetBalanceAndValidateOtp) {
        PaymentEventsExecutor.getInstance()
            .onPaytmAuthenticationUpdated(
                AnalyticsEventPaytmAuthentication.PaytmAuthenticationStatus.AuthSuccess,
                ""
            )
        // The balance is stored and posted on the event bus before the "verify" result is set, so
        // code reacting to the result can already read it from PaymentCreationDataSingleton; the
        // sheet dismisses itself last.
        PaymentCreationDataSingleton.getInstance().paytmBalance = response.getBalance()
        EventBus.getInstance().send(PaytmLinkDelinkEvent(true, response.balance, response.phone))
        setFragmentResult("verify", bundleOf("isVerified" to true))
        dialog?.dismiss()
    }

    /**
     * Every send response counts as a successful send.
     */
    override fun getOtpSendStatus(response: PaytmRegisterUser): Boolean {
        return true
    }

    override val layoutId: Int
        get() = R.layout.layout_bottom_otp_payment
    /**
     * Unlike the lazy fields, this getter reads the arguments on every access.
     */
    override val number: String
        get() = arguments?.getString(KEY_NUMBER, "").toString()

    fun getOtpMessage(response: PaytmRegisterUser): String? = "Otp Sent Successfully"

    // Falls back to the provider's client when none was handed to openOtpSheet
    override val otpClient: OtpClient
        get() {
            return client ?: PaymentApiProvider.getInstance(context?.applicationContext).otpClient!!
        }

    fun getOtpVerifyMessage(response: PaytmGetBalanceAndValidateOtp): String? = "otp verify mssg"

    override fun <T> getSendOtpRequest(): T = PaytmRegisterUserRequest(number) as T

    /**
     * Plain concatenation with no separator added: base "api/" and endpoint "send" give
     * "api/send", so one of the two must carry the slash.
     */
    override val sendOtpUrl: String
        get() = "${baseUrl}${sendOtpEndPoint}"

    override val verifyButtonText: String
        get() = getString(R.string.payment_confirm_otp)

    override val verifyOtpUrl: String
        get() = "${baseUrl}${verifyOtpEndPoint}"


    companion object {
        /**
         * One field shared by all sheets. Each openOtpSheet call overwrites it, and nothing in
         * this class clears it.
         */
        private var client: OtpClient? = null
        const val TAG = "otp_section"

        @JvmStatic
        fun openOtpSheet(
            manager: FragmentManager,
            context: LifecycleOwner,
            baseUrl: String,
            number: String,
            sendOtpEndPoint: String,
            verifyOtpEndPoint: String,
            otpClient: OtpClient,
            onVerified: (Boolean) -> Unit = {}
        ) {
            // Registered before the sheet is shown, under the same "verify" key that
            // handleVerifySuccessResponse sets. A registration on this manager replaces any
            // earlier listener for that key. A bundle without "isVerified" reads as false and
            // leads to onVerified(false).
            manager.setFragmentResultListener("verify", context) { requestKey, result ->
                val isVerified = result.getBoolean("isVerified")
                if (isVerified) {
                    onVerified(true)
                } else {
                    onVerified(false)
                }
            }
            OtpSheet.newInstance(baseUrl, number, sendOtpEndPoint, verifyOtpEndPoint)
                .show(manager, "OtpSheet")
            client = otpClient
        }

        @JvmStatic
        private fun newInstance(
            baseUrl: String,
            number: String,
            sendOtpEndPoint: String,
            verifyOtpEndPoint: String
        ) = OtpSheet().apply {
            // The user cannot close the sheet with the back button or by tapping outside it.
            isCancelable = false
            arguments = Bundle().apply {
                putString(KEY_SEND_ENDPOINT, sendOtpEndPoint)
                putString(KEY_VERIFY_ENDPOINT, verifyOtpEndPoint)
                putString(KEY_BASE_URL, baseUrl)
                putString(KEY_NUMBER, number)
            }
        }

        const val KEY_BASE_URL = "key_base_url"
        const val KEY_SEND_ENDPOINT = "key_send_endpoint"
        const val KEY_VERIFY_ENDPOINT = "key_verify_endpoint"
        const val KEY_NUMBER = "key_number"
        const val MENU_ITEM_OTP_PASTE_ID = 33
        const val KEY_RESPONSE = "key_response"
    }
}
