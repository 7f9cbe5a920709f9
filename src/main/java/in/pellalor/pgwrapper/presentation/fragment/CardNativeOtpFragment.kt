/*
 * Runs a card-payment OTP screen that collects the code, submits it or asks for a resend, and can
 * hand off to a bank-page fragment. Navigation arguments pick the revamp or legacy layout, the
 * labels and the icons. User actions go to the activity-scoped CardOtpViewModel, and LiveData
 * observers registered in onViewCreated feed its results back into error text, the resend
 * countdown label, the loader and snackbars. For SMS autofill, onCreate starts a user-consent
 * request, onStart registers a receiver, and smsConsentLauncher reads the approved message, takes
 * the first six-digit run and re-arms the request. binding exists only between onCreateView and
 * onDestroyView, so every view access goes through it null-safely.
 */
package `in`.pellalor.pgwrapper.presentation.fragment

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import `in`.pellalor.pgwrapper.CardOtpViewModel
import `in`.pellalor.pgwrapper.CardPaymentImageHolder
import `in`.pellalor.pgwrapper.R
import `in`.pellalor.pgwrapper.autofillotp.CardSMSBroadcastReceiver
import `in`.pellalor.pgwrapper.databinding.CardNativeOtpBinding
import `in`.pellalor.pgwrapper.presentation.CardOtpActivity
import `in`.pellalor.pgwrapper.presentation.CustomSnackbar
import `in`.pellalor.pgwrapper.presentation.cardotp.CardPinView
import `in`.pellalor.pgwrapper.utils.LottieLoaderDialog
import `in`.pellalor.pgwrapper.utils.hideView
import `in`.pellalor.pgwrapper.utils.showView
import org.json.JSONObject

/**
 * The fragment is its own listener for pin events, clicks and snackbar dismissal, so all of those
 * callbacks land in the methods below.
 */
@AndroidEntryPoint
internal class CardNativeOtpFragment : Hilt_CardNativeOtpFragment(), CardPinView.PinEventListener,
    View.OnClickListener, CustomSnackbar.SnackbarDismissListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; any use outside that window sees null, and
     * each access handles that.
     */
    var binding: CardNativeOtpBinding? = null
    /**
     * Scoped to the host activity, so every fragment in that activity shares the same instance and
     * the same LiveData streams.
     */
    private val viewModel: CardOtpViewModel by activityViewModels()

    /**
     * Arguments are nullable so each caller picks its own fallback: timerSeconds becomes 30 in
     * onViewCreated, and strings become "" through orEmpty when navigating.
     */
    private val paymentAmount by safeArg<Int?>(CardNativeOtpFragmentArgs::paymentAmount)
    private val redirectUrl by safeArg<String?>(CardNativeOtpFragmentArgs::redirectUrl)
    private val paymentGateway by safeArg<String?>(CardNativeOtpFragmentArgs::paymentGateway)
    private val bankPageTemplate by safeArg<String?>(CardNativeOtpFragmentArgs::bankPageTemplate)
    val lottieUrlPci by safeArg<String?>(CardNativeOtpFragmentArgs::lottieUrlPci)
    private val bankIconUrl by safeArg<String?>(CardNativeOtpFragmentArgs::bankIconUrl)
    private val networkTypeIconUrl by safeArg<String?>(CardNativeOtpFragmentArgs::networkTypeIcon)
    private val pgName by safeArg<String?>(CardNativeOtpFragmentArgs::pgName)
    private val domain by safeArg<String?>(CardNativeOtpFragmentArgs::domain)
    private val timerSeconds by safeArg<Int?>(CardNativeOtpFragmentArgs::timerSeconds)
    private val interactionLocation by safeArg<String?>(CardNativeOtpFragmentArgs::interactionLocation)
    private val extraTimeout by safeArg<String?>(CardNativeOtpFragmentArgs::extraTimeout)
    private val titleText by safeArg<String?>(CardNativeOtpFragmentArgs::title)
    /**
     * Non-null flag; every layout-dependent branch below switches on it through isRevampLayout.
     */
    private val revampLayoutFlag by safeArg<Boolean>(CardNativeOtpFragmentArgs::isRevampLayout)
    internal val isRevampLayout: Boolean
        get() = revampLayoutFlag
    /**
     * Created in onStart only while no receiver is registered, and unregistered in onDestroy.
     */
    private var smsReceiver: CardSMSBroadcastReceiver? = null
    /** The loader shown while a call runs (built on first use, when there is a lottie url). */
    var viewStateHelper: LottieLoaderDialog? = null
    /**
     * Stops onStart from registering a second receiver and onDestroy from unregistering one that
     * was never registered.
     */
    private var receiverRegistered = false
    /**
     * One Rect reused on every layout pass and passed to GetKeyBoardState.
     */
    private val visibleRect = Rect()
    /**
     * Elapsed-realtime time of the last accepted click, used by the 500 ms debounce in onClick.
     */
    private var lastClickTime = 0L
    /** True once the countdown has reported -1, so resend may be enabled again. */
    private var countdownFinished = false
    /**
     * Full pay-button width captured before the legacy loader shrinks it. A value of 0 means it
     * was never captured, and then stopWorkAnimation skips the width restore.
     */
    private var textWidth = 0
    /**
     * Added only for the revamp layout. While the keyboard is open it lifts the whole root by half
     * the pay button height, so a 96 px button gives translationY -48. Otherwise it resets
     * translationY to 0.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (binding == null) return@OnGlobalLayoutListener
        val isKeyboardOpen = GetKeyBoardState.isKeyboardOpen(binding?.root, visibleRect)
        if (isKeyboardOpen) {
            val payButton = binding?.payButton
            // Integer half-height; a missing pay button gives an offset of 0.
            val offset = payButton?.height?.div(2) ?: 0
            binding?.root?.run {
                translationY = -offset.toFloat()
            } ?: return@OnGlobalLayoutListener
        } else {
            binding?.root?.run {
                translationY = 0f
            }
        }
    }

    override fun onClick(v: View?) {
        // A click within 500 ms of the last accepted click is dropped. With clicks at 1000 and
        // 1300 ms, the second is ignored, and lastClickTime only moves on accepted clicks.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return
        lastClickTime = SystemClock.elapsedRealtime()

        if (v != null) {
            // Delegated properties cannot be smart-cast, so they are copied into locals before the
            // null checks.
            val domainVal = this.domain
            val pgNameVal = this.pgName

            // Branch ids are read at click time. A null id never equals the non-null v.id, so that
            // branch cannot match.
            when (v.id) {
                // The label turns grey and disabled until the countdown's -1 Timer event enables
                // it again. The label stays disabled even when domain or pgName is missing and no
                // request is sent.
                resendTextView?.id -> {
                    resendTextView?.apply {
                        text = getString(R.string.card_resend_otp_text)
                        setTextAppearance(R.style.PaymentSwatchWrapper_subtitleMedium)
                        setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                        isEnabled = false
                    }

                    if (domainVal != null && pgNameVal != null) {
                        viewModel.resendOtp(domainVal, pgNameVal, paymentAmount)
                    }
                }

                // Same flow as handlePayAction: a tracking event, then either a validation error
                // or submitOtp.
                binding?.payButton?.id -> {
                    binding?.let { bBinding ->
                        if (activity is CardOtpActivity) {
                            (activity as CardOtpActivity).run {
                                CardOtpActivity.trackMixpanelEvent(
                                    "bank_otp_page_submit_clicked",
                                    JSONObject().apply {
                                        put("payment_amount", paymentAmount)
                                    },
                                )
                            }
                        }
                        val pinView = bBinding.pinView
                        // Input shorter than pinLength is cleared and an invalid-OTP message is
                        // written into productImage. The message text differs by layout.
                        if (pinView.value.length < pinView.pinLength) {
                            pinView.clearPin()
                            bBinding.productImage.text =
                                if (isRevampLayout) {
                                    getString(R.string.card_otp_invalid_text_2)
                                } else {
                                    getString(R.string.card_otp_invalid_text)
                                }
                            bBinding.errorGroup?.visibility = View.VISIBLE
                        } else {
                            // A full-length pin is submitted only when domain and pgName are both
                            // present; otherwise the click does nothing further.
                            if (domainVal != null && pgNameVal != null) {
                                viewModel.submitOtp(
                                    pinView.value,
                                    domainVal,
                                    pgNameVal,
                                    paymentAmount,
                                )
                            }
                        }
                    }
                }

                (if (isRevampLayout) binding?.revampPrimaryAction?.id else binding?.primaryAction?.id) -> {
                    // Proceeds only when at least one of the template or the redirect URL has
                    // content. In that case, null arguments are passed as empty strings.
                    if (bankPageTemplate.isNullOrEmpty() && redirectUrl.isNullOrEmpty()) return
                    if (activity is CardOtpActivity) {
                        (activity as CardOtpActivity).run {
                            CardOtpActivity.trackMixpanelEvent(
                                "redirect_to_bank_page_clicked",
                                JSONObject().apply {
                                    put("payment_amount", paymentAmount)
                                },
                            )
                        }
                    }
                    val action = ActionCardNativeOtpFragmentToCardBankPageOtpFragment(
                        bankPageOtpTemplate = bankPageTemplate.orEmpty(),
                        lottieUrlPci = lottieUrlPci.orEmpty(),
                        redirectUrl = redirectUrl.orEmpty(),
                        paymentGateway = paymentGateway.orEmpty(),
                    )
                    // Navigates to the bank-page fragment. The activity-scoped view model stays
                    // shared with that fragment.
                    findNavController().navigate(action)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts an SMS User Consent request with no sender filter. The launcher callback starts
        // it again after each consent result.
        context?.let { SmsRetriever.getClient(it).startSmsUserConsent(null) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // root itself.
        binding = CardNativeOtpBinding.inflate(inflater, container, false)
        // Set before the first frame so the layout's bound expressions pick the right views from
        // the start.
        binding?.setRevampLayout(isRevampLayout)
        binding?.payText = getString(R.string.pay_text, paymentAmount)
        if (isRevampLayout) {
            // Only the revamp layout shifts for the keyboard; onDestroyView removes this listener.
            binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException for a receiver it does not know. That
        // exception is swallowed, and the flag is reset only on success.
        if (receiverRegistered) {
            try {
                context?.unregisterReceiver(smsReceiver)
                receiverRegistered = false
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    override fun onDestroyView() {
        // Removed while the root still exists, because removal needs the same view tree observer
        // the listener was added to.
        binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Because the flag resets only in onDestroy, stop/start cycles keep the first receiver. It
        // is exported but protected by SEND_PERMISSION, so only senders holding that permission
        // can deliver SMS_RETRIEVED_ACTION.
        if (!receiverRegistered) {
            smsReceiver = CardSMSBroadcastReceiver()
            smsReceiver?.consentListener = SmsConsentListener(this)
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            ContextCompat.registerReceiver(
                requireContext(),
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED,
            )
            receiverRegistered = true
        }
    }

    /**
     * The revamp layout gets a title and separate bank and network icons, with the same default
     * drawable passed twice for each. The legacy layout hides the header and loads only a bank
     * logo. Nothing loads when the image loader is null.
     */
    private fun initializeViews(binding: CardNativeOtpBinding) {
        if (isRevampLayout) {
            binding.titleView.text = titleText ?: ""


            context?.let { ctx ->
                CardPaymentImageHolder.getImageLoader()?.load(
                    ctx,
                    binding.revampBankImageIcon,
                    bankIconUrl ?: "",
                    R.drawable.default_bank_linear_24,
                    R.drawable.default_bank_linear_24,
                )
                CardPaymentImageHolder.getImageLoader()?.load(
                    ctx,
                    binding.revampCardIcon,
                    networkTypeIconUrl ?: "",
                    R.drawable.default_card_type_icon,
                    R.drawable.default_card_type_icon,
                )
            }
        } else {
            binding.bankHeader.hideView()

            val bankIconString = bankIconUrl
            val bankIconView = binding.bankImageIcon
            // A null or empty bank URL loads a fixed fallback logo instead.
            if (bankIconString.isNullOrEmpty() == true) {
                context
                    ?.let { ctx ->
                        CardPaymentImageHolder.getImageLoader()?.load(
                            ctx,
                            bankIconView,
                            "https://static.example/media/wysiwyg/gen_bank_logo.png",
                        )
                    }
            } else {
                bankIconUrl
                    ?.let { url ->
                        context
                            ?.let { ctx ->
                                CardPaymentImageHolder.getImageLoader()?.load(
                                    ctx,
                                    bankIconView,
                                    url,
                                )
                            }
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Views are filled before listeners attach and before the countdown starts.
            initializeViews(this)

            // The revamp button shows the amount; the legacy button shows a fixed label.
            val payButtonText = if(isRevampLayout) {
                getString(R.string.submit_otp_and_pay_amount_button_text, paymentAmount)
            } else {
                getString(R.string.pay_button_text)
            }

            payButton.text = payButtonText
            pinView.setPinViewEventListener(this@CardNativeOtpFragment)
            this@CardNativeOtpFragment.resendTextView?.setOnClickListener(this@CardNativeOtpFragment)
            payButton.setOnClickListener(this@CardNativeOtpFragment)
            if (isRevampLayout) {
                binding?.revampPrimaryAction?.setOnClickListener(this@CardNativeOtpFragment)
            } else {
                binding?.primaryAction?.setOnClickListener(this@CardNativeOtpFragment)
            }
            // Starts the countdown in the view model from timerSeconds, or from 30 when that
            // argument is absent.
            viewModel.startCountdownTimer(timerSeconds ?: 30)
        }
        // Every observer uses viewLifecycleOwner, so each detaches when the view is destroyed and
        // none runs against a null binding.
        context?.let {
            // The helpers take what the inline observers below do not read: a refused OTP shows the
            // server's message, a resend its notice, and the view model's events are tracked.
            viewModel.submitOtpResponse.observe(viewLifecycleOwner, CardNativeOtpObserver(this, 0))
            // The context is cast to Hilt's fragment context wrapper; any other context type would
            // throw ClassCastException here.
            viewModel.resendOtpResponse.observe(viewLifecycleOwner, CardNativeOtpResendObserver(this, it as ViewComponentManager.FragmentContextWrapper, 0))
            viewModel.clickEventsLive.observe(viewLifecycleOwner, CardNativeOtpObserver(this, 2))
            // Success records a tracking event and passes status and oTxnId to Utils.consumeData.
            // Error shows the default error text. Loading does nothing here, because the loader
            // follows actionStateLive.
            viewModel.submitResultLive.observe(viewLifecycleOwner) {
                when(it) {
                    is SubmitResult.Success -> {
                        if (activity is CardOtpActivity) {
                            (activity as CardOtpActivity).run {
                                CardOtpActivity.trackMixpanelEvent(
                                    "otp_page_success_response_received",
                                    JSONObject().apply {
                                        put("payment_amount", paymentAmount)
                                    },
                                )
                            }
                        }
                        Utils.consumeData(
                            status = it.status,
                            view = view,
                            oTxnId = it.oTxnId,
                            isNativeOtpRes = true,
                            mixpanelExtraJson = JSONObject().apply {
                                put("paymentFlow", PaymentFlow.NATIVE.value)
                            }
                        )
                    }
                    is SubmitResult.Error -> {
                        if (activity is CardOtpActivity) {
                            (activity as CardOtpActivity).run {
                                CardOtpActivity.trackMixpanelEvent(
                                    "otp_page_error_response_received",
                                    JSONObject().apply {
                                        put("payment_amount", paymentAmount)
                                    },
                                )
                            }
                        }
                        binding?.apply {
                            errorGroup?.visibility = View.VISIBLE
                            productImage.text = getString(R.string.default_error_text)
                        }
                    }
                    SubmitResult.Loading -> {
                    }
                }
            }
            // Start clears and focuses the pin view, Timer drives the resend label, and
            // ShowSnackBar shows a long snackbar.
            viewModel.otpStatusLive.observe(viewLifecycleOwner) {
                when (it) {
                    is OtpStatus.Start -> {
                        binding?.apply {
                            pinView.setText("")
                            pinView.requestFocus()
                        }
                    }

                    is OtpStatus.Timer -> {
                        // -1 marks the end of the countdown. It is kept in countdownFinished so
                        // stopWorkAnimation knows whether the legacy resend label may be
                        // re-enabled.
                        countdownFinished = it.second == -1
                        resendTextView?.apply {
                            // At -1 the label is enabled with fixed text. For other values, revamp
                            // shows formatSeconds, so 75 becomes "1m 15s", and legacy shows the
                            // raw "75". A value below -1 would make formatSeconds throw.
                            text = if (it.second == -1) {
                                isEnabled = true
                                if (isRevampLayout) {
                                    "Resend OTP"
                                } else {
                                    "Resend"
                                }
                            } else {
                                if (isRevampLayout) {
                                    getString(
                                        R.string.card_resend_otp_in_text,
                                        formatSeconds(it.second),
                                    )
                                } else {
                                    getString(
                                        R.string.card_resend_otp_timer_text,
                                        it.second.toString(),
                                    )
                                }
                            }
                        }
                    }
                    is OtpStatus.ShowSnackBar -> {
                        Snackbar.make(
                            requireView(),
                            it.msg,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }

                    else -> {}
                }
            }
            // Card results go to Utils.consumeData with the same arguments as a submit success,
            // without the success tracking event.
            viewModel.cardResultLive.observe(viewLifecycleOwner) {

                Utils.consumeData(
                    status = it.status,
                    view = view,
                    oTxnId = it.oTxnId,
                    isNativeOtpRes = true,
                    mixpanelExtraJson = JSONObject().apply {
                        put("paymentFlow", PaymentFlow.NATIVE.value)
                    }
                )
            }
            // Records an error event and shows an error snackbar. Dismissing that snackbar calls
            // onDismissed, which cancels and finishes the activity.
            viewModel.cardErrorLive.observe(viewLifecycleOwner) {
                if (activity is CardOtpActivity) {
                    (activity as CardOtpActivity).run {
                        CardOtpActivity.trackMixpanelEvent(
                            "otp_page_error_response_received",
                            JSONObject().apply {
                                put("payment_amount", paymentAmount)
                            },
                        )
                    }
                }
                CustomSnackbar.make(requireView(), isError = true, message = it).apply {
                    addOnDismissListener(this@CardNativeOtpFragment)
                }.show()
            }
            // Work shows the loader and Stop restores the button, in the layout-specific ways set
            // out below.
            viewModel.actionStateLive.observe(viewLifecycleOwner) {
                when (it) {
                    ActionState.Work -> {
                        showWorkAnimation()
                    }

                    ActionState.Stop -> {
                        stopWorkAnimation()
                    }
                }
            }

            // Routes view-model click events to the same flows that onClick runs for direct taps.
            viewModel.clickEventsLive.observe(viewLifecycleOwner) {
                when(it) {
                    ClickEvent.PrimaryAction -> {
                        handlePrimaryAction()
                    }
                    ClickEvent.ResendOtp -> {
                        handleResendOtp()
                    }
                    ClickEvent.PayAction -> {
                        handlePayAction()
                    }
                }
            }
        }

        // The page-load event is sent only when a CardOtpActivity is attached and not finishing.
        // Each logo flag is true when its URL is non-empty, and the network flag is added only for
        // the revamp layout.
        if (activity != null && !requireActivity().isFinishing && activity is CardOtpActivity) {
            (activity as CardOtpActivity).run {
                CardOtpActivity.trackMixpanelEvent(
                    "bank_otp_page_loaded",
                    JSONObject().apply {
                        put("interaction_location", interactionLocation)
                        put(
                            "is_bank_logo_visible", bankIconUrl.isNullOrEmpty()
                                .not(),
                        )
                        if (isRevampLayout) {
                            put("is_network_logo_visible", networkTypeIconUrl.isNullOrEmpty()
                                .not())
                        }
                        put("payment_amount", paymentAmount)
                    },
                )
            }
        }
    }

    /**
     * Nothing is done when the pin becomes empty.
     */
    override fun onPinEmpty() {
    }

    /**
     * Mirrors the pay branch of onClick. With pinLength 6, the input "1234" is cleared and an
     * error is shown, while "123456" is submitted if domain and pgName exist.
     */
    private fun handlePayAction() {
        binding?.let { binding ->
            if (activity is CardOtpActivity) {
                (activity as CardOtpActivity).run {
                    CardOtpActivity.trackMixpanelEvent(
                        "bank_otp_page_submit_clicked",
                        JSONObject().apply {
                            put("payment_amount", paymentAmount)
                        },
                    )
                }
            }
            val pinView = binding.pinView
            val pinValue = pinView.value
            if (pinValue.length < pinView.pinLength) {
                pinView.clearPin()
                binding.productImage.text =
                    getString(if (isRevampLayout) R.string.card_otp_invalid_text_2 else R.string.card_otp_invalid_text)
                binding.errorGroup?.visibility = View.VISIBLE
            } else {
                val domainVal = domain
                val pgNameVal = pgName
                if (domainVal != null && pgNameVal != null) {
                    viewModel.submitOtp(pinValue, domainVal, pgNameVal, paymentAmount)
                }
            }
        }
    }

    /**
     * Mirrors the resend branch of onClick: the label is disabled until the countdown ends, then
     * resendOtp runs if domain and pgName exist.
     */
    private fun handleResendOtp() {
        resendTextView?.apply {
            text = getString(R.string.card_resend_otp_text)
            setTextAppearance(R.style.PaymentSwatchWrapper_subtitleMedium)
            setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
            isEnabled = false
        }
        val domainVal = domain
        val pgNameVal = pgName
        if (domainVal != null && pgNameVal != null) {
            viewModel.resendOtp(domainVal, pgNameVal, paymentAmount)
        }
    }

    /**
     * Mirrors the bank-page branch of onClick, including the early return when both the template
     * and the redirect URL are empty.
     */
    private fun handlePrimaryAction() {
        if (bankPageTemplate.isNullOrEmpty() && redirectUrl.isNullOrEmpty()) return
        if (activity is CardOtpActivity) {
            (activity as CardOtpActivity).run {
                CardOtpActivity.trackMixpanelEvent(
                    "redirect_to_bank_page_clicked",
                    JSONObject().apply {
                        put("payment_amount", paymentAmount)
                    },
                )
            }
        }
        val action = ActionCardNativeOtpFragmentToCardBankPageOtpFragment(
            bankPageOtpTemplate = bankPageTemplate.orEmpty(),
            lottieUrlPci = lottieUrlPci.orEmpty(),
            redirectUrl = redirectUrl.orEmpty(),
            paymentGateway = paymentGateway.orEmpty(),
        )
        findNavController().navigate(action)
    }

    /**
     * Resolves to the resend label of the active layout, or null while there is no binding.
     */
    internal val resendTextView: TextView?
        get() = if (isRevampLayout) binding?.revampResendTextView else binding?.resendTextView

    /**
     * The revamp layout swaps the button container for a playing loader. The legacy layout
     * disables the pin and resend views, then on the next layout pass shrinks the button to a
     * spinner.
     */
    private fun showWorkAnimation() {
        if (isRevampLayout) {
            binding?.payButtonLoader?.playAnimation()
            binding?.payButtonLoader?.showView()
            binding?.payButtonContainer?.hideView()
        } else {
            binding?.pinView?.isEnabled = false
            binding?.resendTextView?.isEnabled = false
            binding?.payButton?.run {
                viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself on its first call, so each Work event
                            // runs the shrink once. It bails out if the observer is no longer
                            // alive.
                            if (binding?.payButton?.viewTreeObserver?.isAlive == true) {
                                binding?.payButton?.viewTreeObserver?.removeOnGlobalLayoutListener(
                                    this,
                                )
                            } else {
                                return
                            }
                            binding?.apply {
                                // Pins the current width explicitly so the animator starts from a
                                // known value; 0 would mean it was never measured.
                                textWidth = payButton.width
                                payButton.width = textWidth
                            }
                            // Converts 50 dp to pixels; at density 3.0 that is 150, so a 300 px
                            // button animates 300 to 150 over 100 ms.
                            val smallSize = (50 * resources.displayMetrics.density).toInt()
                            ValueAnimator.ofInt(textWidth, smallSize).run {
                                addUpdateListener { animator ->
                                    binding?.payButton?.width = animator.animatedValue as Int
                                }
                                duration = 100
                                interpolator = DecelerateInterpolator()
                                start()
                            }
                            // The label is cleared so only the white-tinted progress spinner shows
                            // inside the shrunken button.
                            binding?.payButton?.text = ""
                            binding?.payButtonProgressBar?.visibility = View.VISIBLE
                            binding?.payButtonProgressBar?.indeterminateDrawable?.setColorFilter(
                                Color.WHITE,
                                PorterDuff.Mode.SRC_IN,
                            )
                        }
                    },
                )
            }
        }
    }

    /**
     * Undoes showWorkAnimation. In the legacy layout, resend is re-enabled only if the countdown
     * has already reported -1, so a call that ends mid-countdown leaves it disabled.
     */
    internal fun stopWorkAnimation() {
        if (isRevampLayout) {
            binding?.payButtonLoader?.cancelAnimation()
            binding?.payButtonLoader?.hideView()
            binding?.payButtonContainer?.showView()
        } else {
            binding?.pinView?.isEnabled = true
            binding?.resendTextView?.isEnabled = countdownFinished
            binding?.payButtonProgressBar?.visibility = View.GONE
            binding?.apply {
                payButton.text = getString(R.string.pay_button_text)
                // Animate back to normal width
                if (textWidth != 0) {
                    payButton.width = (50 * payButton.resources.displayMetrics.density).toInt()
                    ValueAnimator.ofInt(payButton.width, textWidth).run {
                        addUpdateListener { animator ->
                            binding?.payButton?.width = animator.animatedValue as Int
                        }
                        duration = 100
                        interpolator = DecelerateInterpolator()
                        start()
                    }
                }
            }
        }
    }

    /**
     * Pin-view callback that hides the error group shown after invalid or failed submissions.
     */
    override fun hideError() {
        binding?.errorGroup?.hideView()
    }

    /**
     * Reached after the error snackbar from cardErrorLive is dismissed; it returns RESULT_CANCELED
     * with an empty Intent and closes the activity.
     */
    override fun onDismissed() {
        (activity as? Activity)?.setResult(Activity.RESULT_CANCELED, Intent())
        (activity as? Activity)?.finish()
    }

    /**
     * Examples: 59 gives "59s", 60 gives "1m 0s", 125 gives "2m 5s". A negative value throws
     * IllegalArgumentException.
     */
    private fun formatSeconds(seconds: Int): String {
        require(seconds >= 0) { "Seconds must be non-negative" }

        val minutes = seconds / 60
        val remainingSeconds = seconds % 60

        return when {
            minutes > 0 -> "${minutes}m ${remainingSeconds}s"
            else -> "${remainingSeconds}s"
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, as the Activity Result API requires.
     */
    val smsConsentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Get SMS message content
            val data = result.data
            // Missing data turns into the string "null" here, which contains no digits and falls
            // through to the manual-entry path.
            val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).toString().trim()

            // Extract the OTP from the message
            val otp = "\\d{6}".toRegex().find(message)?.value

            // Takes the first run of six digits, so "code 482913 valid" gives 482913 and
            // "12345678" gives 123456. With no match, after 500 ms the pin view regains focus and
            // the soft keyboard is requested so the code can be typed.
            otp?.let {
                binding?.pinView?.run {
                    setText(otp, false)
                    clearFocus()
                }
            } ?: kotlin.run {
                binding?.pinView?.run {
                    postDelayed(
                        {
                            // Restores focusability first, since requestFocus has no effect on a
                            // view that is not focusable.
                            if (binding?.pinView?.isFocusable == false) {
                                binding?.pinView?.isFocusable = true
                                binding?.pinView?.isFocusableInTouchMode = true
                            }
                            binding?.pinView?.requestFocus()
                            ContextCompat.getSystemService(context, InputMethodManager::class.java)
                                ?.showSoftInput(binding?.pinView, InputMethodManager.SHOW_IMPLICIT)
                        },
                        500,
                    )
                }
            }
        }
        // Re-arms consent after every result, including cancellations, so a later SMS can still be
        // offered.
        context?.let { SmsRetriever.getClient(it).startSmsUserConsent(null) }
    }

    companion object {
        const val INITIAL_STATE: Int = 0

        /**
         * With extraTimeout, any code outside CardOtpViewModel.ignoredStatusCodes counts as
         * unsupported. Without it, only the literal "0008" or a null or empty code does.
         */
        fun isPgUnsupported(pgStatusCode: String?, extraTimeout: Boolean): Boolean =
            if (extraTimeout) {
                CardOtpViewModel.ignoredStatusCodes.contains(pgStatusCode).not()
            } else {
                (pgStatusCode == "0008") || pgStatusCode.isNullOrEmpty()
            }
    }
}
