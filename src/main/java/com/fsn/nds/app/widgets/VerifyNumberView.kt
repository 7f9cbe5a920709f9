/*
 * A LinearLayout that inflates an OTP entry panel and runs its verification flow. It shows the
 * panel, listens to several view models, reads and fills the digit fields, shows error and success
 * messages and runs a resend countdown. The host sets the public references (hostFragment, the
 * view models, ordersConfig, listener) and then calls setupOtpView. That call subscribes to the
 * LiveData and to one text stream per digit field, then merges those streams so that each edit
 * rebuilds the full code through getOtp. Views are looked up through findViewCached, and Rx
 * subscriptions are held in timerDisposables and inputDisposables.
 */
package com.fsn.nds.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.fsn.nds.AppUtils
import com.fsn.nds.R
import com.fsn.nds.ResourceIds.ViewIds
import com.fsn.nds.app.modules.authentication.MobileModule.CountdownMapper
import com.fsn.nds.app.modules.authentication.MobileModule.FashionSMSReceiver
import com.fsn.nds.app.modules.authentication.MobileModule.OtpKeyListener
import com.fsn.nds.app.modules.authentication.MobileModule.widget.DigitView
import com.fsn.nds.app.modules.authentication.v2.viewmodel.AuthenticationViewModel
import com.fsn.nds.app.modules.authentication.v2.viewmodel.RegisterViewModel
import com.fsn.nds.app.modules.orders.DispatchRunnable
import com.fsn.nds.app.modules.search.view.MultiFunctionHandler
import com.fsn.nds.app.objects.ApiError
import com.fsn.nds.app.objects.RemoteConfig.MyOrdersConfig
import com.fsn.nds.app.objects.ViewModels.OtpViewModel
import com.fsn.nds.app.utils.SearchTextWatcher
import com.fsn.nds.infrastructure.api.response.OtpResponse
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textview.MaterialTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class VerifyNumberView : LinearLayout {
    /**
     * Because inflate is called with attachToRoot true, it returns the root passed in, so this
     * ends up referring to the VerifyNumberView itself.
     */
    var mRootView: View? = null
    /**
     * The host sets these before calling setupOtpView. When one of them is null, the matching
     * observers or calls are skipped through safe calls.
     */
    var hostFragment: Fragment? = null
    var smsViewModel: AuthenticationViewModel? = null
    var otpViewModel: OtpViewModel? = null
    var smsReceiver: FashionSMSReceiver? = null
    /**
     * Replaced by otpId on every handleOtpResponse call, and cleared when that response is null.
     */
    internal var otpToken: String? = null
    var authViewModel: RegisterViewModel? = null
    /**
     * Set by showError: true whenever the message passed in is non-null. It selects the error or
     * gray background.
     */
    var hasError = false
    internal var listener: VerificationCallback? = null
    /**
     * A null config counts as direct OTP flow disabled, both in handleOtpResponse and in
     * setupOtpView.
     */
    var ordersConfig: MyOrdersConfig? = null
    /**
     * The last resource applied by setBackground, or 0 before the first call.
     */
    private var backgroundResId = 0

    /**
     * A stored null counts as missing for getOrPut, so ids that were not found are looked up again
     * on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Of these callbacks, only onOtpViewShown (from setupOtpView) and onOtpViewHidden (from
     * hideOtpView) are called here.
     */
    interface VerificationCallback {
        fun onOtpViewShown()
        fun onOtpViewHidden()
        fun onResendRequested()
        fun onVerificationDone()
    }

    fun setListener(verificationCallback: VerificationCallback) {
        listener = verificationCallback
    }

    /**
     * @param resendAlreadyClicked when true and an error is shown, focuses the OTP layout and hides the keyboard
     */
    fun showError(isError: String?, resendAlreadyClicked: Boolean) {
        // With no layoutOtp, nothing changes. A null message clears the error state. For example,
        // showError("Invalid OTP", false) shows that text and sets the error background without
        // moving focus, while showError(null, true) hides the error view and restores the gray
        // background.
        if (null == findViewCached(ViewIds.layoutOtp) as FlexboxLayout?) return
        hasError = isError != null

        if (hasError && resendAlreadyClicked) {
            (findViewCached(ViewIds.layoutOtp) as FlexboxLayout).requestFocus()
            AppUtils.hideSoftInputForFragment(hostFragment?.activity, this)
        }

        findViewCached(ViewIds.txtErrorMessage)?.let { errorView ->
            (errorView as MaterialTextView).visibility =
                    if (hasError) View.VISIBLE else View.GONE

            (errorView as MaterialTextView).text = isError ?: ""
        }
        // The success message is hidden in both cases, so an error and a success text never show
        // together.
        setBackground(if (hasError) R.drawable.error_background else R.drawable.selector_edittext_gray_background)
        (findViewCached(ViewIds.txtSuccessMessage) as MaterialTextView).visibility = View.GONE
    }

    /**
     * The label and both resend buttons always switch together. Each cast throws if one of these
     * views is missing.
     */
    fun setResendVisible(shouldVisible: Boolean) {
        if (shouldVisible) {
            (findViewCached(ViewIds.txtResendLayoutLabel) as MaterialTextView).visibility = View.VISIBLE
            (findViewCached(ViewIds.btnResendOtp) as MaterialTextView).visibility = View.VISIBLE
            (findViewCached(ViewIds.btnResendOtpSecondary) as MaterialTextView).visibility = View.VISIBLE
        } else {
            (findViewCached(ViewIds.txtResendLayoutLabel) as MaterialTextView).visibility = View.GONE
            (findViewCached(ViewIds.btnResendOtp) as MaterialTextView).visibility = View.GONE
            (findViewCached(ViewIds.btnResendOtpSecondary) as MaterialTextView).visibility = View.GONE
        }
    }

    /**
     * Called from handleOtpResponse once retryLeft reaches 0. It replaces the timer and resend
     * controls with the invalid-state message.
     */
    fun showTimerExpired() {
        if (null == findViewCached(ViewIds.txtTimer) as MaterialTextView?) return
        (findViewCached(ViewIds.txtTimer) as MaterialTextView).visibility = View.GONE
        setResendVisible(false)
        (findViewCached(ViewIds.txtInvalidStateError) as MaterialTextView).visibility =
            View.VISIBLE
        (findViewCached(ViewIds.txtSuccessMessage) as MaterialTextView).visibility = View.GONE
    }

    /**
     * Joins the EditText children in layout order and skips empty fields. For example, fields "1",
     * "", "3" give "13" rather than a fixed-length code.
     */
    fun getOtp(): String {
        if (null == findViewCached(ViewIds.layoutOtp) as FlexboxLayout?) return ""
        val otpBuilder = StringBuilder()
        (findViewCached(ViewIds.layoutOtp) as FlexboxLayout).children.forEach { view ->
            if (view is EditText) {
                if (view.text.isNotEmpty()) {
                    otpBuilder.append(view.text)
                }
            }
        }
        return otpBuilder.toString()
    }

    /**
     * Every response hides the resend controls first. They come back only through the countdown
     * completion path.
     */
    fun handleOtpResponse(result: OtpResponse?) {
        otpToken = result?.otpId
        setResendVisible(false)
        // The SMS retriever is started only when direct OTP flow is off or ordersConfig is null.
        if (!(ordersConfig?.enableDirectOtpFlow() ?: false)) {
            try {
                smsReceiver = FashionSMSReceiver()
                this.context?.let {
                    SmsRetriever.getClient(it).startSmsRetriever()
                        .apply {
                            addOnSuccessListener(VerifyNumberResultHandler(this@VerifyNumberView, 1))
                            addOnFailureListener(TaskDispatchCallback(2))
                        }
                }
            } catch (e: Exception) {
                // A failure while starting the retriever is only printed, and the message and
                // timer handling below still run.
                e.printStackTrace()
            }
        }
        result?.let {
            if (it.message != null) {
                (findViewCached(ViewIds.txtSuccessMessage) as MaterialTextView).text = it.message
                (findViewCached(ViewIds.txtSuccessMessage) as MaterialTextView).visibility =
                    View.VISIBLE
            } else {
                (findViewCached(ViewIds.txtSuccessMessage) as MaterialTextView).visibility =
                    View.GONE
            }
            // A null retryLeft goes to the else branch. With resendInterval 30, interval emits 30
            // ticks one second apart, then completes and runs the resend runnable. observeOn moves
            // these ticks from RxJava's computation scheduler to the main thread before they reach
            // the handler.
            if (it.retryLeft == 0 /* Retry Completed */) {
                showTimerExpired()
            } else {
                it.resendInterval?.let { secondsLeft ->
                    val secondsLeftLong = secondsLeft.toLong()
                    // If timerDisposables is null, the safe call skips its argument as well, so no
                    // countdown starts.
                    timerDisposables?.add(
                        Observable.interval(1, TimeUnit.SECONDS)
                            .take(secondsLeftLong)
                            .map(CountdownMapper(secondsLeftLong, 5))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(ResendOtpRunnable(this@VerifyNumberView, 1))
                            .subscribe(VerifyNumberResultHandler(this@VerifyNumberView, 2))
                    )
                }
            }
        }

    }

    /**
     * Both lookups use !!, so a layout without these ids throws NullPointerException. The listener
     * is told only after both views are hidden.
     */
    fun hideOtpView() {
        findViewCached(ViewIds.otp_verification_view)!!.visibility = View.GONE
        findViewCached(ViewIds.notification_view)!!.visibility = View.GONE
        listener?.onOtpViewHidden()
    }

    /**
     * A null or blank message does nothing. Otherwise the code is extracted before the layoutOtp
     * check, and any earlier error and digits are cleared before filling.
     */
    fun fillOtp(message: String?) {
        if (message.isNullOrBlank()) return
        val otpCode = AppUtils.extractOtp(message)
        if (null == findViewCached(ViewIds.layoutOtp) as FlexboxLayout?) return
        showError(null, true)
        clearOtp()

        // Digits are written only when the child count equals the code length, for example 6
        // children and "123456". On a mismatch the fields stay cleared. Since each field takes
        // focus in turn, the last EditText ends up focused.
        if ((findViewCached(ViewIds.layoutOtp) as FlexboxLayout).childCount == otpCode.length) {
            (findViewCached(ViewIds.layoutOtp) as FlexboxLayout).children.forEachIndexed { index, view ->
                if (view is EditText) {
                    view.setText(otpCode[index].toString())
                    view.requestFocus()
                }
            }
        }
    }

    /**
     * Clears all OTP input fields.
     */
    fun clearOtp() {
        // Returns early when layoutOtp is missing. Children other than EditText are left
        // untouched.
        if (null == findViewCached(ViewIds.layoutOtp) as FlexboxLayout?) return
        (findViewCached(ViewIds.layoutOtp) as FlexboxLayout).children.forEach { view ->
            if (view is EditText) {
                view.setText("")
            }
        }
    }

    /**
     * Inputs and error are reset before the request. isWhatsapp is set only to true here and is
     * never reset to false.
     */
    fun resendOtp(isWhatsapp: Boolean?, requestId: String?) {
        clearOtp()
        showError(null, true)
        if (isWhatsapp == true) {
            smsViewModel?.isWhatsapp = true
        }
        otpViewModel?.resendOtp(requestId, isWhatsapp)
    }

    internal var timerDisposables: CompositeDisposable? = CompositeDisposable()
    /**
     * Maps each EditText id to its child position in layoutOtp. It is filled in setupOtpView.
     */
    val indexByViewId = hashMapOf<Int, Int>()
    val inputDisposables = CompositeDisposable()
    internal var focusIndex = 1

    companion object {

        @JvmStatic
        fun ignoreResendError(error: Throwable) {
            // Errors on this stream are ignored
        }

        @JvmStatic
        fun ignoreTimerError(error: Throwable) {
            // Errors on this stream are ignored
        }

        /**
         * Logs at debug level and falls back to an empty string when the error has no message.
         */
        @JvmStatic
        fun handleError(error: Throwable) {
            Log.d("NFError", error.localizedMessage ?: "")
        }

        /**
         * Shows the OTP view, observes the view models and wires up the digit inputs.
         */
        @JvmStatic
        fun setupOtpView(view: VerifyNumberView) {
            // In direct flow the title comes from directOtptitle, otherwise from otpTitle. Either
            // one falls back to the string resource when null or empty, as does a null
            // ordersConfig.
            view.findViewCached(ViewIds.otp_verification_view)!!.visibility = View.VISIBLE
            if (view.ordersConfig?.enableDirectOtpFlow() == true) {
                (view.findViewCached(ViewIds.txtEnterOtpMessage) as MaterialTextView).text =
                    if (view.ordersConfig?.directOtptitle.isNullOrEmpty()) view.context.getString(R.string.otp_text_order_confirmation) else view.ordersConfig?.directOtptitle
            } else {
                (view.findViewCached(ViewIds.txtEnterOtpMessage) as MaterialTextView).text =
                    if (view.ordersConfig?.otpTitle.isNullOrEmpty()) view.context.getString(R.string.otp_text_order_confirmation) else view.ordersConfig?.otpTitle
            }
            view.findViewCached(ViewIds.notification_view)!!.visibility = View.GONE
            view.listener?.onOtpViewShown()
            // Observers are registered only when hostFragment is set, and each gets its own code
            // from 1 to 8. loginResponse follows the fragment's view lifecycle, while the others
            // follow the fragment itself. Calling setupOtpView again registers another full set.
            view.hostFragment?.let { fragment ->
                view.smsViewModel?.otpResult?.observe(
                    fragment, VerifyNumberObserver(
                        view, 1
                    )
                )
                view.otpViewModel?.otpResponse?.observe(
                    fragment,
                    VerifyNumberObserver(view, 2)
                )
                view.otpViewModel?.loadingState?.observe(
                    fragment, VerifyNumberObserver(view, 3)
                )
                view.otpViewModel?.resendOtpResponse?.observe(
                    fragment, VerifyNumberObserver(view, 4)
                )
                view.otpViewModel?.resendLoadingState?.observe(
                    fragment, VerifyNumberObserver(view, 5)
                )
                view.hostFragment?.viewLifecycleOwner?.let { viewLifecycleOwner ->
                    view.otpViewModel?.loginResponse?.observe(
                        viewLifecycleOwner,
                        VerifyNumberObserver(view, 6)
                    )
                }
                view.authViewModel?.loadingState?.observe(
                    fragment,
                    VerifyNumberObserver(view, 7)
                )
                view.otpViewModel?.verifyLoadingState?.observe(
                    fragment,
                    VerifyNumberObserver(view, 8)
                )
            }

            // Collects one filtered stream per digit field. After the loop they are merged, and
            // switchMap re-reads all fields through getOtp on every emission, so the final filter
            // and handler see the whole current code rather than one digit.
            val inputs = mutableListOf<Observable<String>>()

            (view.findViewCached(ViewIds.layoutOtp) as FlexboxLayout).children.forEachIndexed { index, child ->
                if (child is EditText) {
                    // The index counts every child of layoutOtp, including any that are not
                    // EditText.
                    view.indexByViewId[child.id] = index
                    if (index == 0) child.requestFocus()
                    child.setOnEditorActionListener(
                        com.cashfree.pg.ui.hidden.checkout.subview.payment.EditorActionListener(view, 9)
                    )
                    // This resolves to the private setOnKeyListener(View) below, because child is
                    // a View and not an OnKeyListener. The key listener is therefore installed on
                    // the digit field, not on this view.
                    view.setOnKeyListener(child)
                    child.onFocusChangeListener =
                        com.cashfree.pg.ui.hidden.checkout.dialog.FocusDispatcher(view, 10)

                    // Each field gets its own watcher, and its queryRelay feeds three streams: two
                    // OtpDigitConsumer subscriptions, built with opposite argument orders, and one
                    // entry added to inputs.
                    val validator: SearchTextWatcher = SearchTextWatcher()

                    val input = validator.queryRelay
                        .filter(MultiFunctionHandler(25))

                    view.inputDisposables.add(
                        input.filter(MultiFunctionHandler(26))
                            .subscribe(
                                OtpDigitConsumer(view, index),
                                MultiFunctionHandler(27)
                            )
                    )

                    view.inputDisposables.add(
                        input.filter(MultiFunctionHandler(28))
                            .subscribe(
                                OtpDigitConsumer(
                                    index,
                                    view
                                ), MultiFunctionHandler(29)
                            )
                    )

                    inputs += input.filter(TaskDispatchCallback(0))

                    // Attach the listener at the end of wiring
                    child.addTextChangedListener(validator)
                }
            }

            // Combine all digit inputs into one stream
            view.inputDisposables.add(
                Observable.merge(inputs)
                    .switchMap { _: String -> Observable.just(view.getOtp()) }
                    .filter(MultiFunctionHandler(23))
                    .subscribe(
                        VerifyNumberResultHandler(
                            view,
                            0
                        ), MultiFunctionHandler(24)
                    )
            )
        }
    }

    /**
     * There is no constructor that takes only a Context, so callers must pass an AttributeSet,
     * which may be null. The layout is inflated straight into this view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = layoutInflater.inflate(R.layout.verify_number_view, this, true)
    }


    /**
     * Same inflation as the two-argument constructor, with defStyle passed to LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val layoutInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = layoutInflater.inflate(R.layout.verify_number_view, this, true)
    }

    /**
     * Repeating the current non-zero resource returns early only when layoutOtp is missing.
     * Otherwise the resource is stored and applied again to every child of layoutOtp, so any other
     * call needs layoutOtp to exist.
     */
    private fun setBackground(@DrawableRes resId: Int) {
        if (resId != 0 && resId == backgroundResId) {
            val layout = findViewCached(ViewIds.layoutOtp) as FlexboxLayout?
            if (layout == null) return
        }
        backgroundResId = resId
        (findViewCached(ViewIds.layoutOtp) as FlexboxLayout).children.forEach {
            it.setBackgroundResource(resId)
        }
    }

    /**
     * Focuses the first digit and posts the handling of the given error to it.
     *
     * @param it The API error to show.
     */
    fun showApiError(it: ApiError) {
        (findViewCached(ViewIds.digit1) as DigitView).requestFocus()
        (findViewCached(ViewIds.digit1) as DigitView).post(DispatchRunnable(
            9,
            this,
            it
        ))
    }


    /**
     * Private, so only setupOtpView installs it, once per digit field.
     */
    private fun setOnKeyListener(child: View) {
        child.setOnKeyListener(OtpKeyListener(this, 1))
    }


    /**
     * Once a view is found it is kept and returned, even if the hierarchy changes later. Lookups
     * that return null are not kept.
     */
    fun findViewCached(@IdRes id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

}
