/*
 * Drives a phone OTP flow in a non-draggable bottom sheet: as soon as the view exists it sends an
 * OTP request, then waits for the code from an SMS (through the SMS Retriever user consent screen)
 * or from a "Paste OTP" context menu item, fills the pin and triggers verification. Subclasses
 * supply the client, URLs, request bodies, layout views and the success and error handlers.
 * Requests go through OtpViewModel, and its send and verify state flows are collected in
 * lifecycleScope jobs that cancel older collections before starting new ones. The SMS receiver is
 * registered in onResume and unregistered in onPause.
 */
package com.fsn.payments.otp_section

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.util.Scanner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * SendResponse and VerifyResponse are created once through Class.newInstance, so both types need
 * an accessible no-argument constructor or the sheet fails when it is constructed.
 */
abstract class BaseOtpSheet<SendResponse : Any, VerifyResponse : Any>(
    send: Class<SendResponse>,
    verify: Class<VerifyResponse>
) : RoundedBottomSheetDialog(), OtpListener {

    /**
     * The factory reads the abstract otpClient when the view model is first accessed, so a
     * subclass must have otpClient ready by the first send.
     */
    private val otpViewModel: OtpViewModel by viewModels {
        OtpViewModelFactory(OtpRepoImpl(otpClient, Gson()))
    }

    abstract val otpClient: OtpClient

    /**
     * Delivers SMS events to this sheet through the OtpListener overrides below; the listener is
     * attached in onCreate and again on every resend.
     */
    private val smsReceiver = SMSReceiver()

    /**
     * Stays null until the context menu is first built, so a paste can do nothing before then.
     */
    private var clipboard: ClipboardManager? = null

    /**
     * Registered at construction because the Activity Result API rejects registration once the
     * fragment has reached STARTED.
     */
    private val userConsentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleUserConsentResult(result)
        }

    /**
     * These instances are passed to the view model with each request, and their runtime classes
     * are the only ones the response handlers accept as success data.
     */
    private val sendResponse: SendResponse = send.newInstance()
    private val verifyResponse: VerifyResponse = verify.newInstance()

    /**
     * Resolved from requireView() on first use, so nothing may touch otpView before onCreateView
     * has returned a view.
     */
    val otpView: OtpView by lazy {
        getOtpCustomView(this@BaseOtpSheet.requireView())
    }

    /**
     * Kept so that a new request can cancel the collection left running by the previous one.
     */
    private var sendOtpJob: Job? = null
    private var verifyOtpJob: Job? = null

    abstract fun getCrossIcon(requireView: View): View

    abstract fun <T> getSendOtpRequest(): T

    abstract fun <T> getVerifyOtpRequest(otp: String): T

    abstract fun getProgressBarView(view: View): View

    abstract fun getOtpCustomView(view: View): OtpView

    abstract fun setSheetTitle(view: View)

    abstract fun onSendClick()

    abstract fun onVerifyClick()

    abstract fun onSendErrorOccured(msg: String?)

    abstract fun onVerifyErrorOccured(msg: String?)

    abstract fun handleSendSuccessResponse(response: SendResponse)

    abstract fun handleVerifySuccessResponse(response: VerifyResponse)

    abstract val sendOtpUrl: String

    abstract val verifyOtpUrl: String

    abstract fun getOtpLength(response: SendResponse): Int?

    abstract fun getOtpSendStatus(response: SendResponse): Boolean

    abstract val number : String

    abstract val layoutId: Int

    /**
     * Passed unchanged to setVerifyButtonText in initOtpView.
     */
    open val verifyButtonText: String
        get() = ""

    /**
     * A null sender lets a message from any number open the consent prompt.
     */
    private fun startSmsUserConsent() {
        context?.let { SmsRetriever.getClient(it).startSmsUserConsent(null) }
    }

    private fun <T : Any, R : Any> callSendApi(sendOtpRequest: T, otpResponse: R, url: String) {
        // A resend replaces the earlier collection instead of leaving two collectors updating the
        // same views.
        cancelSendOtpJob()
        sendOtpJob = lifecycleScope.launch {
            Log.d(TAG, "callSendApi: Url is $url")
            otpViewModel.sendOtp(sendOtpRequest, otpResponse, url)
            observeSendOtpResponse()
        }
    }

    private fun <T : Any, R : Any> callVerifyApi(verifyOtpRequest: T, otpResponse: R, url: String) {
        // Verification also stops the send collection, so a late send result cannot change the
        // view while a verify call is in progress.
        cancelSendOtpJob()
        cancelVerifyOtpJob()
        verifyOtpJob = lifecycleScope.launch {
            otpViewModel.verifyOtp(verifyOtpRequest, otpResponse, url)
            observeVerifyOtpResponse()
        }
    }

    private fun cancelSendOtpJob() {
        if (sendOtpJob?.isActive == true) {
            Log.d(
                TAG,
                "callSendApi: previous job was active cancelling it.starting new one"
            )
            sendOtpJob?.cancel()
        }
    }

    private fun cancelVerifyOtpJob() {
        if (verifyOtpJob?.isActive == true) {
            Log.d(
                TAG,
                "previous job was active cancelling it.starting new one"
            )
            verifyOtpJob?.cancel()
        }
    }

    private fun handleErrorState(exception: Throwable) {
        Log.e(TAG, "handleErrorState: $exception")
        otpView.apply {
            setOtpMsgViewColor(R.color.paymentColorError)
            setOtpMsgViewText(exception.message, true)
        }
    }

    /**
     * Takes the text of the first clip item and sends it to the view model, which passes the
     * extracted code back to the callback; an empty result shows "Invalid Otp".
     */
    private fun handleOTPPasteOperation() {
        clipboard?.apply {
            try {
                primaryClip?.getItemAt(0)?.let {
                    otpViewModel.onOtpReceived(it.text) { result ->
                        if (result.isNullOrEmpty())
                            otpView.apply {
                                setOtpMsgViewColor(R.color.paymentColorError)
                                setOtpMsgViewText("Invalid Otp", true)
                            }
                        else {
                            // A pasted code fills the pin and auto-verifies only while SMSReceiver
                            // holds a listener; otherwise the paste is silently dropped.
                            if (SMSReceiver.otpListener != null) {
                                otpView.setOtpPin(result, true)
                                otpView.performVerifyButtonClick()
                            }
                        }
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                otpView.apply {
                    setOtpMsgViewColor(R.color.paymentColorError)
                    setOtpMsgViewText("Invalid Otp", true)
                }
            } catch (e: Exception) {
                // Any other clipboard failure is ignored.
            }
        }
    }

    /**
     * Success requires the flag, non-null data and a runtime class exactly equal to SendResponse's
     * class; a subclass instance takes the error branch.
     */
    private fun handleResponse(response: OtpResponse<out Any>) {
        if (response.success && response.otpData != null
            && response.otpData!!::class.java == sendResponse::class.java
        ) {
            val otpData = response.otpData
            handleSendSuccessResponse(otpData as SendResponse)
        } else {
            onSendErrorOccured(response.message)
            otpView.apply {
                setOtpMsgViewColor(R.color.paymentColorError)
                setOtpMsgViewText(response.message, true)
                // Status "1020" selects the retry-exceeded view; every other code, including
                // "1500" and a null code, selects the can't-send view.
                when (response.statusCode) {
                    "1020" -> {
                        updateViewOnRetryExceeded()
                    }

                    "1500" -> {
                        updateViewOnCantSendError()
                    }

                    else -> {
                        updateViewOnCantSendError()
                    }
                }
                // The timer is stopped on each failed send, whatever the status.
                cancelTimerJob()
            }
        }
    }

    /**
     * Success here does not set the "verify" fragment result; only the failure branch reports
     * isVerified = false under that key.
     */
    private fun <T> handleVerifyResponse(response: OtpResponse<T>) {
        if (response.success && response.otpData != null
            && response.otpData!!::class.java == verifyResponse::class.java
        ) {
            PaymentEventsExecutor.getInstance().onWalletOTPSuccess()
            val otpData = response.otpData
            otpView.apply {
                setOtpMsgViewColor(R.color.paymentColorErrorGreen)
            }
            handleVerifySuccessResponse(otpData as VerifyResponse)
        } else {
            otpView.apply {
                // Only a remaining count of exactly 0 locks the view and stops the timer; any
                // other failure leaves retries open.
                if (response.verifyRetryLeft == 0) {
                    updateViewOnRetryExceeded()
                    cancelTimerJob()
                }
                onVerifyErrorOccured(response.message)
                PaymentEventsExecutor.getInstance().onWalletOTPFailure()
                setOtpMsgViewColor(R.color.paymentColorError)
                setOtpMsgViewText(response.message, true)
                showErrorBackground(true)
                // The verify button is disabled after a failure, and the reset in the verify
                // listener clears the error state before the next attempt.
                changeVerifyButtonState(false)
                setFragmentResult("verify", bundleOf("isVerified" to false))
            }
        }
    }

    private fun initOtpView() {
        val mDialogView = this@BaseOtpSheet.requireView()
        setSheetTitle(mDialogView)

        otpView.setVerifyButtonText(verifyButtonText)

        // The title comes from PaymentLanguageHelper, which looks it up by resource id in the
        // current context.
        val title = PaymentLanguageHelper.getStringFromResourceId(requireContext(), R.string.to_use_your_wallet_kindly_verify_your_mobile_number)

        // Masks every character except the first two and the last two.
        val modifiedNumber = Regex(".(?<=.{3})(?=.{2})").replace(
            number,
            "*"
        )
        // For a ten-digit number such as 9876543210 the masked form is 98******10; a number of
        // four characters or fewer passes through unchanged.
        otpView.setOtpTitle(title, modifiedNumber)
        enableOtpView()
    }

    /**
     * These getters read the abstract URLs again on each call, so a subclass can change them
     * between requests.
     */
    private val sendUrl: String
        get() = sendOtpUrl

    private val verifyUrl: String
        get() = verifyOtpUrl

    private suspend fun observeSendOtpResponse() {
        // Collection keeps the calling job running after the first result, which is why
        // cancelSendOtpJob finds it active on a resend.
        otpViewModel.sendOtpUiState.collect {
            when (it) {
                OtpState.Empty -> Unit
                is OtpState.Success<*> -> {
                    // The cast is unchecked; handleResponse then checks the data's class before
                    // treating it as a success.
                    handleSendOtpSuccessState(it.response as OtpResponse<out Any>)
                }

                is OtpState.Error -> {
                    handleErrorState(it.exception)
                    onSendErrorOccured(it.exception.message)
                }

                is OtpState.Loading -> {
                    // Loading states toggle the subclass's progress bar; the same view serves both
                    // send and verify.
                    getProgressBarView(requireView()).visibility =
                        if (it.value) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private suspend fun observeVerifyOtpResponse() {
        otpViewModel.verifyOtpUiState.collect {
            when (it) {
                OtpState.Empty -> Unit
                is OtpState.Success<*> -> {
                    handleVerifyResponse(it.response)
                }

                is OtpState.Error -> {
                    handleErrorState(it.exception)
                    onVerifyErrorOccured(it.exception.message)
                }

                is OtpState.Loading -> {
                    getProgressBarView(requireView()).visibility =
                        if (it.value) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun handleSendOtpSuccessState(response: OtpResponse<out Any>) {
        handleResponse(response)
    }

    // Returns the first run of digits in the message, or an empty string.
    private fun otpExtractor(messagePattern: String?) =
        Scanner(messagePattern).useDelimiter("[^0-9]+").run {
            // For "Code 482913 is valid" the leading "Code " is skipped as delimiter and next()
            // yields "482913"; a message with no digits yields "".
            if (hasNext()) next() else ""
        }

    /**
     * Called from each onResume and paired with the unregister in onPause, so there is one
     * registration per resumed period.
     */
    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // On API 34 and above, receivers registered at runtime must declare an export flag. The
        // broadcast comes from Play services, hence exported, and SEND_PERMISSION limits who may
        // send it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            context?.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
        } else {
            context?.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    private fun setupListeners() {
        getCrossIcon(this@BaseOtpSheet.requireView()).setOnClickListener {
            handleCrossIconClick(it)
        }
        // A resend reattaches the SMS listener, restarts the resend view, clears the entered pin
        // and then sends a fresh request.
        otpView.setResendClickListener {
            smsReceiver.setListener(this@BaseOtpSheet)
            onSendClick()
            PaymentEventsExecutor.getInstance().onWalletOTPResend()
            enableOtpView()
            otpView.resetPinState()
            callSendApi(getSendOtpRequest<Any>(), sendResponse, sendUrl)
        }
        // The request is built from whatever digits the pin view currently holds.
        otpView.setVerifyButtonListener {
            onVerifyClick()
            otpView.resetErrorState()
            callVerifyApi(
                getVerifyOtpRequest<Any>(
                    otpView.getOtp()
                ), verifyResponse, verifyUrl
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Consent listening starts before the view exists, so an SMS that arrives while the sheet
        // is opening can still be caught.
        startSmsUserConsent()
        smsReceiver.setListener(this)
    }

    /**
     * Consent is started again after every result, including a cancelled prompt, so the next SMS
     * can still be picked up.
     */
    private fun handleUserConsentResult(result: ActivityResult?) {
        if (result?.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                val message =
                    intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // The extracted digits take the same path as an OTP handed straight to
                // onOtpReceived(String).
                onOtpReceived(otpExtractor(message))
            }
        }
        startSmsUserConsent()
    }


    override fun getTheme(): Int {
        return R.style.CustomCABDialog
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        clipboard =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard service is fetched here because the paste handler reads only this field.
        menu.add(
            Menu.NONE,
            33,
            Menu.NONE,
            "Paste OTP"
        ).apply {
            setOnMenuItemClickListener { item ->
                handlePasteMenuItemClick(item)
            }
            isVisible = true
        }
    }

    internal fun handleCrossIconClick(view: View) {
        otpView.hideKeyboard()
        dialog?.dismiss()
    }

    private fun handlePasteMenuItemClick(item: MenuItem): Boolean {
        handleOTPPasteOperation()
        return true
    }

    /**
     * The sheet opens fully expanded and cannot be dragged down, which leaves the cross icon as
     * the on-screen way to close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.isDraggable = false
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // ADJUST_RESIZE lets the keyboard shrink the window instead of covering the pin fields.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog?.window?.attributes?.windowAnimations =
            R.style.BottomSheetAnimation
        return layoutInflater.inflate(layoutId, container, false)
    }


    /**
     * Shared by initOtpView and the resend listener so both start from the same resend view state.
     */
    private fun enableOtpView() {
        otpView.enableResendOtpView(45, false)
    }

    /**
     * The order matters: the retriever starts and the pin views are registered for the context
     * menu before the sheet is set up, and the first send fires only after the listeners are in
     * place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SmsRetriever.getClient(requireContext()).startSmsRetriever()
        otpView.registerToMenu { registerForContextMenu(it) }
        initOtpView()
        setupListeners()
        callSendApi(getSendOtpRequest<Any>(), sendResponse, sendUrl)
    }

    /**
     * The intent from the receiver opens the consent screen, whose result goes to
     * handleUserConsentResult.
     */
    override fun onOtpReceived(otpIntent: Intent?) {
        userConsentResultLauncher.launch(otpIntent)
    }

    override fun onOtpReceived(otp: String) {
        // The isAdded check drops codes that arrive after the fragment has left its activity;
        // unlike the paste path, this path does not check SMSReceiver.otpListener.
        if (isAdded) {
            otpViewModel.onOtpReceived(otp) { result ->
                if (result.isNullOrEmpty())
                    otpView.apply {
                        setOtpMsgViewColor(R.color.paymentColorError)
                        setOtpMsgViewText("Invalid Otp", true)
                    }
                else {
                    otpView.setOtpPin(result, true)
                    otpView.performVerifyButtonClick()
                }
            }
        }
    }

    override fun onFailure() {

    }

    override fun onResume() {
        super.onResume()
        registerBroadcastReceiver()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here mirrors the registration in onResume; a second unregister without a
        // registration in between would throw.
        requireActivity().unregisterReceiver(smsReceiver)
    }

    /**
     * Hides the keyboard while the view still exists.
     */
    override fun onDestroyView() {
        otpView.hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Stops both collections and asks the view model to cancel its own calls, so no result reaches
     * the sheet after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelSendOtpJob()
        cancelVerifyOtpJob()
        otpViewModel.cancelAllIfNotCancelled()
    }

    companion object {
        private const val TAG = "otp_section"
    }
}
