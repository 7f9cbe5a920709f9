/*
 * Runs a phone-number OTP check in a bottom sheet: it asks the server to send a code, fills in a
 * code taken from an SMS or the clipboard, verifies it, and reports the result to the caller.
 * openOtpSheet registers a "verify" fragment-result listener, builds the sheet from arguments and
 * stores the shared static OtpClient that the lazily created view model uses. In onViewCreated the
 * send request starts, and each send or verify call launches a coroutine that calls the view model
 * and then collects its UI state into the OtpView. SMS codes arrive through a receiver registered
 * in onResume and removed in onPause, or through the user-consent activity result. A successful
 * verify sets the result and dismisses the sheet.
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
import android.os.Parcelable
import android.util.Log
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Scanner
import kotlin.jvm.JvmStatic

/**
 * Dialog fragment that drives send, verify and auto-fill of the OTP. It is its own OtpListener, so
 * the SMS receiver and the consent flow call back into it.
 */
class OtpBottomSheet<T> : RoundedBottomSheetDialog(), OtpListener {

    companion object {
        const val TAG = "otp_section"

        const val KEY_BASE_URL = "key_base_url"
        const val KEY_SEND_ENDPOINT = "key_send_endpoint"
        const val KEY_VERIFY_ENDPOINT = "key_verify_endpoint"
        const val KEY_RESPONSE = "key_response"
        /**
         * Static and shared by every sheet; openOtpSheet assigns it, and the otpViewModel factory
         * reads it only when otpViewModel is first accessed.
         */
        private lateinit var client :OtpClient

        @JvmStatic
        fun <T: Parcelable> openOtpSheet(
            manager: FragmentManager,
            context: LifecycleOwner,
            baseUrl: String,
            sendOtpEndPoint: String,
            verifyOtpEndPoint: String,
            otpClient: OtpClient,
            data: Class<T>,
            onVerified: (isSuccess: Boolean) -> Unit
        ) {
            // The listener is bound to the given LifecycleOwner and stays registered, so
            // onVerified can run once for each result the sheet sets: false after every failed
            // verify and true once on success. Closing the sheet with the cross sets no result.
            manager.setFragmentResultListener(
                "verify",
                context
            ) { _, bundle ->
                val result = bundle.getBoolean("isVerified")
                if (result) {
                    onVerified(true)
                }else{
                    onVerified(false)
                }
            }

            // data.newInstance() builds the Parcelable by reflection, so T needs a public
            // no-argument constructor.
            val otpBottomSheet = newInstance(
                baseUrl,
                sendOtpEndPoint,
                verifyOtpEndPoint,
                data.newInstance()
            )
            // show() commits the transaction asynchronously, so client is assigned before the
            // sheet's view exists and before anything reads otpViewModel.
            otpBottomSheet.show(manager, "OtpBottomSheet")
            client=otpClient
        }

        @JvmStatic
        private fun <T : Parcelable> newInstance(
            baseUrl: String,
            sendOtpEndPoint: String,
            verifyOtpEndPoint: String,
            response: T
        ): OtpBottomSheet<T> {
            val fragment = OtpBottomSheet<T>()
            val args = bundleOf(
                KEY_SEND_ENDPOINT to sendOtpEndPoint,
                KEY_VERIFY_ENDPOINT to verifyOtpEndPoint
            )
            args.putString(KEY_BASE_URL, baseUrl)
            args.putParcelable(KEY_RESPONSE, response)
            fragment.arguments = args
            // With this off, back press and outside taps don't dismiss the sheet; it closes only
            // through the cross icon or a successful verify.
            fragment.isCancelable = false
            return fragment
        }

        /**
         * Item id used for the "Paste OTP" entry added in onCreateContextMenu.
         */
        const val MENU_ITEM_OTP_PASTE_ID: Int = 33
    }

    lateinit var baseUrl: String
    lateinit var sendOtpEndPoint: String
    lateinit var verifyOtpEndPoint: String

    /**
     * Built in onViewCreated by plain concatenation with no separator added, so "base/" plus
     * "send" gives "base/send".
     */
    private lateinit var sendUrl: String
    private lateinit var verifyUrl: String
    /**
     * At most one live job per kind, because callSendApi and callVerifyApi cancel the previous one
     * before launching.
     */
    private var sendOtpJob: Job? = null
    private var verifyOtpJob: Job? = null

    private val sendOtpRequest = OtpRequest()
    /**
     * Instantiated by reflection for every send and verify call, and also returned by
     * getVerifyOtpResponseType, so both responses are deserialized into OtpData.
     */
    private var sendOtpResponseType = OtpData::class.java

    private val verifyOtpRequest = VerifyOtpRequest()

    /**
     * Lazy delegate: the factory block runs on first access, wraps the static client with a new
     * Gson in OtpRepoImpl, and needs client to be assigned by then.
     */
    private val otpViewModel: OtpViewModel by viewModels {
        val okHttpClient = client

        val gson = Gson()

        val repository = OtpRepoImpl(okHttpClient, gson)

        OtpViewModelFactory(repository)
    }

     /**
      * Registered during field initialization, so it exists before the fragment is started. On
      * RESULT_OK it extracts the first digit run from the SMS text and feeds it to onOtpReceived.
      */
     private val userConsentResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    onOtpReceived(otpExtractor(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)!!))
                }
            }
            // Runs for every result, including cancel, so consent is requested again for the next
            // SMS.
            startSmsUserConsent()
        }

    var smsReceiver = SMSReceiver()
    private var mClipboard: ClipboardManager? = null

    override fun getTheme(): Int {
        return R.style.CustomCABDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts listening for a consent SMS as soon as the fragment is created, before the view
        // exists.
        startSmsUserConsent()
        smsReceiver.setListener(this)

        // Arguments come from newInstance.
        baseUrl = arguments?.getString(KEY_BASE_URL, "").toString()
        sendOtpEndPoint = arguments?.getString(KEY_SEND_ENDPOINT, "").toString()
        verifyOtpEndPoint = arguments?.getString(KEY_VERIFY_ENDPOINT, "").toString()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet opens fully expanded rather than at its peek height.
        dialog.behavior.skipCollapsed = false
        dialog.behavior.setState(
            BottomSheetBehavior.STATE_EXPANDED
        )


        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // Resizes the window for the keyboard so the PIN fields stay visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val lp = dialog?.window?.attributes
        lp?.windowAnimations = R.style.BottomSheetAnimation

        return layoutInflater.inflate(
            R.layout.layout_bottom_otp_payment,
            container,
            false
        )
    }


    /**
     * Hides the keyboard while the view still exists.
     */
    override fun onDestroyView() {
        // Runs before super.onDestroyView because view becomes null afterwards.
        val otpView = view?.findViewById<OtpView>(R.id.otpView)
        otpView?.apply { hideKeyboard() }
        super.onDestroyView()
    }

    /**
     * Stops pending network work.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelSendOtpJob()
        cancelVerifyOtpJob()
        // The jobs run in lifecycleScope; the view model is also asked to cancel its own work.
        otpViewModel.cancelAllIfNotCancelled()

    }

    /**
     * Prepares the OTP view and its listeners and sends the request for a new OTP.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The retriever is started again here, in addition to the consent request in onCreate.
        SmsRetriever.getClient(requireContext()).startSmsRetriever()
        sendOtpRequest.mobileNumber =
            UserParametersSharedPreference(requireContext()).userPhoneNumber
        // Both requests carry the same number, read from shared preferences.
        verifyOtpRequest.mobileNumber = sendOtpRequest.mobileNumber
        sendUrl = baseUrl + sendOtpEndPoint
        verifyUrl = baseUrl + verifyOtpEndPoint

        val otpView = requireView().findViewById<OtpView>(R.id.otpView)
        // Lets the OtpView register its edit text for this fragment's context menu, which supplies
        // the paste item.
        otpView.registerToMenu { editText -> registerForContextMenu(editText) }
        initOtpView()
        // Listeners and URLs are set before the first send so that resend and verify work as soon
        // as the send response arrives.
        setupListeners()

        callSendApi(sendOtpRequest, sendOtpResponseType.newInstance(), sendUrl)
    }

    /**
     * @param request Request Object that needs to be sent to server
     * @param responseType instance of the type the response is deserialized to
     * @param endPoint request url
     */
    private fun <T : Any, R : Any> callSendApi(request: T, responseType: R, endPoint: String) {
        cancelSendOtpJob()
        // The coroutine first runs sendOtp and then collects sendOtpUiState; it stays in collect
        // until it is cancelled or the flow ends.
        sendOtpJob = lifecycleScope.launch {
            Log.d(TAG, "callSendApi: Url is $endPoint")
            otpViewModel.sendOtp(request, responseType, endPoint)
            observeSendOtpResponse()
        }
    }

    /**
     * @param request Request Object that needs to be sent to server
     * @param responseType instance of the type the response is deserialized to
     * @param endPoint request url
     */
    private fun <T : Any, R : Any> callVerifyApi(request: T, responseType: R, endPoint: String) {
        // The send job is cancelled too, so after a verify, send states are no longer shown until
        // the user taps resend.
        cancelSendOtpJob()
        cancelVerifyOtpJob()
        verifyOtpJob = lifecycleScope.launch {
            otpViewModel.verifyOtp(request, responseType, endPoint)
            observeVerifyOtpResponse()
        }
    }

    /**
     * Cancel the previous Job if it is still active
     */
    private fun cancelSendOtpJob() {
        if (sendOtpJob != null) {
            if (sendOtpJob!!.isActive) {
                Log.d(TAG, "callSendApi: previous job was active cancelling it.starting new one")
                sendOtpJob!!.cancel()
            }
        }
    }

    /**
     * Cancel the previous Job if it is still active
     */
    private fun cancelVerifyOtpJob() {
        if (verifyOtpJob != null) {
            if (verifyOtpJob!!.isActive) {
                Log.d(TAG, "previous job was active cancelling it.starting new one")
                verifyOtpJob!!.cancel()
            }
        }
    }

    /**
     * Handles the generic error thrown by network exceptions, deserialization error etc.
     * @param exception Throwable Object
     */
    private fun handleErrorState(exception: Throwable) {
        Log.e(TAG, "handleErrorState: $exception")
        val otpView = requireView().findViewById<OtpView>(R.id.otpView)
        // Network and parsing failures show the exception message in the error color under the
        // PIN.
        otpView.setOtpMsgViewColor(R.color.paymentColorError)
        otpView.setOtpMsgViewText(exception.message, true)
    }

    /**
     * Pastes the verification code from the clipboard
     */
    private fun handleOTPPasteOperation() {
        // mClipboard is set only in onCreateContextMenu, so pasting does nothing until the menu
        // has been opened once.
        if (mClipboard != null) {
            try {
                // Only the first clip item is read; getItemAt(0) on a clip with no items throws
                // and lands in the IndexOutOfBoundsException branch below.
                val item = mClipboard!!.primaryClip?.getItemAt(0)
                item?.let {
                        otpViewModel.onOtpReceived(item.text){ otp->
                            if (otp.isNullOrEmpty()) {
                                val otpView =
                                    requireView().findViewById<OtpView>(R.id.otpView)
                                otpView.setOtpMsgViewColor(R.color.paymentColorError)
                                otpView.setOtpMsgViewText(
                                    "Invalid Otp",
                                    true
                                )
                            } else if (SMSReceiver.otpListener != null) {
                                val otpView = requireView().findViewById<OtpView>(R.id.otpView)
                                otpView.setOtpPin(otp, true)
                                otpView.performVerifyButtonClick()
                            }
                        }

                }

            } catch (e: IndexOutOfBoundsException) {
                val otpView = requireView().findViewById<OtpView>(R.id.otpView)
                otpView.setOtpMsgViewColor(R.color.paymentColorError)
                otpView.setOtpMsgViewText("Invalid Otp", true)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Handles the response from server for send otp api
     * @param response response from server
     */
    private fun handleResponse(response: OtpResponse<OtpData>) {

        if (response.success) {
            // When success is true but otpStatus is false, nothing is shown.
            if (response.otpData?.otpStatus == true) {
                val otpD = response.otpData
                if (otpD?.otpLength != null) {
                    val length = otpD.otpLength
                    val pinCount = requireView().findViewById<OtpView>(R.id.otpView).totalPinCount()

                    // The PIN view is rebuilt only when the counts differ, for example a server
                    // length of 4 against 6 boxes.
                    if (length != pinCount) {

                        requireView().findViewById<OtpView>(R.id.otpView).updatePinView(otpD.otpLength)
                    }
                }
                val otpView = requireView().findViewById<OtpView>(R.id.otpView)
                otpView.setOtpMsgViewColor(R.color.paymentColorErrorGreen)
                otpView.setOtpMsgViewText(response.otpData?.message, true)

            }
        } else {
            val otpView = requireView().findViewById<OtpView>(R.id.otpView)
            otpView.setOtpMsgViewColor(R.color.paymentColorError)
            otpView.setOtpMsgViewText(response.message, true)
            // Status "1020" calls updateViewOnRetryExceeded and "1500" calls
            // updateViewOnCantSendError; any other code shows only the message. The timer is then
            // cancelled for every failed send.
            if (response.statusCode == "1020") {
                requireView().findViewById<OtpView>(R.id.otpView).updateViewOnRetryExceeded()

            } else if (response.statusCode == "1500") {
                otpView.updateViewOnCantSendError()
            }
            otpView.cancelTimerJob()
        }
    }

    /**
     * Handles the response from server for verify otp api
     * @param response response from server
     */
    private fun <T> handleVerifyResponse(response: OtpResponse<out T>) {
        if (response.success) {
            if(response.otpData is OtpData){
                // The success event fires for any successful OtpData response, before otpStatus is
                // checked.
                PaymentEventsExecutor.getInstance().onWalletOTPSuccess()
                if ((response.otpData as OtpData).otpStatus) {
                    val otpView = requireView().findViewById<OtpView>(R.id.otpView)
                    otpView.setOtpMsgViewColor(R.color.paymentColorErrorGreen)
                    otpView.setOtpMsgViewText((response.otpData as OtpData).message, true)

                    // The result reaches the listener registered in openOtpSheet, and then the
                    // sheet closes.
                    setFragmentResult("verify", bundleOf("isVerified" to true))
                    dialog?.dismiss()
                }

            }
        } else {
            val otpView = (requireView().findViewById(R.id.otpView) as OtpView)
            // Retry exhaustion is reported only when verifyRetryLeft is exactly 0.
            if (response.verifyRetryLeft == 0) {
                otpView.updateViewOnRetryExceeded()
                otpView.cancelTimerJob()
            }
            PaymentEventsExecutor.getInstance().onWalletOTPFailure()
            otpView.setOtpMsgViewColor(R.color.paymentColorError)
            otpView.setOtpMsgViewText(response.message, true)
            otpView.showErrorBackground(true)
            // A false result is set on every failed attempt while the sheet stays open.
            setFragmentResult("verify", bundleOf("isVerified" to false))

        }
    }

    private fun initOtpView() {
        requireView().findViewById<TextView>(R.id.titleLabel).text =
            PaymentLanguageHelper.getStringFromResourceId(requireContext(), R.string.wallet_verification)
        val otpView = requireView().findViewById<OtpView>(R.id.otpView)
        otpView.setOtpTitle(
            PaymentLanguageHelper.getStringFromResourceId(
                requireContext(),
                R.string.to_use_your_wallet_kindly_verify_your_mobile_number
            ),
            sendOtpRequest.mobileNumber?.replace(".(?<=.{3})(?=.{2})".toRegex(), "*")
        )
        enableOtpView()
    }

    /**
     * Shows the toast
     */
    private fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg.toString(), Toast.LENGTH_SHORT).show()
    }


    override fun onFailure() {
    }


    /**
     * Collects the response from server for send otp api
     */
     internal suspend fun observeSendOtpResponse() {
        // Each Loading state toggles the progress bar; Success is cast to OtpResponse<OtpData>
        // without a check.
        otpViewModel.sendOtpUiState.collect {
            when (it) {
                OtpState.Empty -> Unit
                is OtpState.Success<*> -> {
                    handleSendOtpSuccessState(it.response as OtpResponse<OtpData>)
                }
                is OtpState.Error -> {
                    handleErrorState(it.exception)
                }
                is OtpState.Loading -> {
                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBarOtp)
                    progressBar.visibility = if (it.value) View.VISIBLE else View.GONE
                }
            }
        }

    }

    private fun handleSendOtpSuccessState(response: OtpResponse<OtpData>) {
        handleResponse(response)
    }

    /**
     * Collects the response from server for verify otp api
     */
    private suspend fun observeVerifyOtpResponse() {
        otpViewModel.verifyOtpUiState.collect {
            when (it) {
                OtpState.Empty -> Unit
                is OtpState.Success<*> -> {
                    // Unlike the send path, the response is passed on uncast, and
                    // handleVerifyResponse checks whether it holds OtpData.
                    handleVerifyResponse(it.response)

                }
                is OtpState.Error -> {
                    handleErrorState(it.exception)
                }
                is OtpState.Loading -> {
                    val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBarOtp)
                    progressBar.visibility = if (it.value) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Register the receiver to get the sms after the user consent
     */
    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // On Android 14 and above a runtime receiver must declare whether it is exported;
        // SEND_PERMISSION limits broadcasts to senders holding the retriever's permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context?.let {
                ContextCompat.registerReceiver(
                    it,
                    smsReceiver,
                    intentFilter,
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    ContextCompat.RECEIVER_EXPORTED
                )
            }
        } else {
            // Called from onResume and undone in onPause, so the receiver is live only while the
            // sheet is resumed.
            context?.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
    }

    /**
     * Parse the OTP from the received SMS
     * @param message received sms
     */
    private fun otpExtractor(message: String): String {
        // Runs of non-digits act as delimiters, so the first digit run is the code. "Code 482913,
        // valid 10 min" gives "482913". Leading zeros are kept ("012345" gives "012345"). No
        // digits at all gives "".
        val sc = Scanner(message).useDelimiter("[^0-9]+")
        if (sc.hasNext()) {
            return sc.next()
        }
        return ""
    }


    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)

        mClipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val menuItemOtpPaste = menu.add(0, MENU_ITEM_OTP_PASTE_ID, 0, "Paste OTP")
        // Returning true consumes the click, so no other menu handler runs.
        menuItemOtpPaste.setOnMenuItemClickListener { handleOTPPasteOperation();true }

        menuItemOtpPaste.isVisible = true
    }

    override fun onResume() {
        super.onResume()
        registerBroadcastReceiver()

    }

    override fun onPause() {
        super.onPause()
        // Unregisters from the activity, the same context the receiver was registered on in
        // onResume.
        requireActivity().unregisterReceiver(smsReceiver)
    }

    override fun onOtpReceived(otp: String) {
        // SMS and consent callbacks can arrive after the fragment is detached; the guard keeps
        // requireView from throwing.
        if (isAdded) {
            otpViewModel.onOtpReceived(otp){ value->
                if (value.isNullOrEmpty()) {
                    val otpView =
                        requireView().findViewById<OtpView>(R.id.otpView)
                    otpView.setOtpMsgViewColor(R.color.paymentColorError)
                    otpView.setOtpMsgViewText(
                        "Invalid Otp",
                        true
                    )
                } else {
                    val otpView = requireView().findViewById<OtpView>(R.id.otpView)
                    otpView.setOtpPin(value, true)
                    // Clicking verify runs the listener set in setupListeners, which reads the PIN
                    // and starts callVerifyApi, so a received code is verified with no user tap.
                    otpView.performVerifyButtonClick()
                }
            }
        }

    }

    override fun onOtpReceived(otpIntent: Intent?) {
        // The receiver hands over the consent intent; launching it shows the consent screen, whose
        // result comes back in userConsentResultLauncher.
        otpIntent?.let { userConsentResultLauncher.launch(it) }
    }

    /**
     * Asks user to grant the permission to fetch the OTP from SMS
     */
    private fun startSmsUserConsent() {
        context?.let {
            // A null sender means an SMS from any sender qualifies; nothing happens while the
            // fragment has no context.
            SmsRetriever.getClient(it).startSmsUserConsent(null)
        }
    }

    /**
     * Setup all the listener on UI components
     */
    private fun setupListeners() {
        val otpView = requireView().findViewById<OtpView>(R.id.otpView)
        requireView().findViewById<ImageView>(R.id.ivCross)
            .setOnClickListener { onCloseClicked(it) }
        otpView.setResendClickListener {
            // The resend sequence is: re-attach the SMS listener, log the event, put the view back
            // into its resend state, clear the PIN, then send again through callSendApi, which
            // cancels any send still running.
            smsReceiver.setListener(this)
            PaymentEventsExecutor.getInstance().onWalletOTPResend()
            enableOtpView()
            val otpView = requireView().findViewById<OtpView>(R.id.otpView)
            otpView.resetPinState()

            callSendApi(sendOtpRequest, sendOtpResponseType.newInstance(), sendUrl)

        }
        otpView.setVerifyButtonListener {
            val otpView = requireView().findViewById<OtpView>(R.id.otpView)
            otpView.resetErrorState()
            verifyOtpRequest.otp = otpView.getOtp()

            // Uses the URL built in onViewCreated and the same OtpData type as the send call.
            callVerifyApi(verifyOtpRequest, getVerifyOtpResponseType().newInstance(), verifyUrl)

        }


    }

    /**
     * Puts the OTP view into its resend state
     */
    private fun enableOtpView() {
        val otpView = requireView().findViewById<OtpView>(R.id.otpView)
        // Passes 45 and false to the OtpView's resend state on first load and on every resend.
        otpView.enableResendOtpView(45, false)
    }

    private fun getVerifyOtpResponseType(): Class<OtpData> {
        return sendOtpResponseType
    }

    /**
     * closes the dialog and hides the soft keyboard
     */
    internal fun onCloseClicked(view: View) {
        val otpView = requireView().findViewById<OtpView>(R.id.otpView)
        // The keyboard is hidden before dismissing while the view still exists; no fragment result
        // is set on this path.
        otpView.hideKeyboard()
        dialog?.dismiss()

    }

}
