/*
 * A LinearLayout payment option for ZestMoney that reads a mobile number, checks eligibility and
 * copies the chosen details into the order when payment starts. initViews inflates the layout,
 * registers the widget on the event bus and gets the activity's PaymentSheetViewModel.
 * setPaymentData then reads the amounts and remote-config limits, and loadInfoResponse fills the
 * phone field and wires up the listeners. A ZestMoneyEligibilityCheckEvent starts a check, and the
 * answer arrives as a ZestMoneyEligibilityData event. That answer is saved in storedState so that
 * onAmountChanged can restore the input style and button state. onPayInitiated copies the number,
 * the offer and the payable amount to the shared CreateOrderAndProcessPayment instance.
 */
package com.fsn.payments.widget_v2

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartActionInvoker0
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R.color as paymentsColorRes
import com.fsn.payments.R.id as paymentsIdRes
import com.fsn.payments.R.layout as paymentsLayId
import com.fsn.payments.R.string as paymentsStringRes
import com.fsn.payments.R.style as paymentsStyleRes
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.infrastructure.api.response.ZestMoneyEligibilityData
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.ZestMoneyEligibilityCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent
import com.fsn.payments.infrastructure.util.CheckState
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.StoredState
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.main.viewholder.DispatchClickListener
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PaymentActionListener
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.fsn.payments.widget.customwidget.HorizontalDottedProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.squareup.otto.Subscribe

/**
 * setPaymentData must run before refreshTopWidget, loadInfoResponse or onPayInitiated, because
 * those read the lateinit paymentMethod and paymentParameters and throw if they are unset.
 */
class ZestMoneyPaymentWidgetV2 : LinearLayout,
    PaymentCallback<FinalAllPaymentMethod>,
    PayInitiatedListener,
    PaymentActionListener {

    lateinit var topWidget: PaymentMethodTopWidget
    lateinit var bottomWidget: PaymentMethodBottomWidget
    lateinit var bottomContainer: LinearLayout
    lateinit var mobileNumberLayout: TextInputLayout
    lateinit var mobileNumberEditText: TextInputEditText
    lateinit var clearButton: AppCompatImageView
    lateinit var warningText: AppCompatTextView
    lateinit var progressBar: HorizontalDottedProgressBar

    lateinit var paymentParameters: PaymentParameters
    lateinit var paymentMethod: FinalAllPaymentMethod
    var paymentCallback: PaymentWidgetActionListener? = null

    var amount = 0.0
    /**
     * amount is the order amount from the parameters. payableAmount is the offer rule's final
     * amount, or amount when there is no rule or the final amount is 0.0.
     */
    var payableAmount = 0.0
    var mobileNumber: String? = null

    /**
     * This is the amount compared with minAmount and sent with the eligibility request;
     * onAmountChanged keeps it current.
     */
    var lastAmount = 0.0
    lateinit var viewModel: PaymentSheetViewModel
    private var loadingObserver: DispatchingObserver? = null

    /**
     * These defaults stay until setPaymentData finds remoteConfigParameters, and then both are
     * replaced together.
     */
    var minAmount = 1000.0
    var minAmountMessage = "Payable amount should be more than ₹1000"

    var noCostEmiTag = false
    var eligible = false
    /**
     * verificationInProgress is set when a request is sent. lastVerifiedNumber holds the number
     * sent last, so the same number is not checked twice in a row.
     */
    var verificationInProgress = false
    var lastVerifiedNumber: String? = null

    /**
     * Holds the last eligibility outcome (state, button enablement and message) so onAmountChanged
     * can redraw the field once the amount is back above the minimum.
     */
    val storedState = StoredState()

    /**
     * Each constructor assigns this before calling initViews, because initViews inflates the
     * layout and looks up the activity through it.
     */
    private val context: Context

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        this.context = context
        initViews()
    }

    @Subscribe
    fun onDestroy(destroyEvent: OnDestroyEvent) {
        // The payment page is destroyed: this undoes the registration made in initViews.
        EventBus.getInstance().unregister(this)
    }

    /**
     * Handles the eligibility reply posted on the bus. The progress bar is hidden for every reply,
     * and a null event does nothing more.
     */
    @Subscribe
    fun CheckZestMoneyEligibilityResponse(event: ZestMoneyEligibilityData?) {
        progressBar.visibility = GONE

        if (event != null) {
            if (event.error == null) {
                // Ignore responses for a number that is no longer entered
                if (event.mobileNumber != null && event.mobileNumber != mobileNumberEditText.text.toString()
                        .trim()
                ) {
                    return
                }
                // On success the number from the reply replaces mobileNumber and the button is
                // stored as enabled. On failure the button is stored as disabled. Either way the
                // reply's message becomes the field message that onAmountChanged shows.
                eligible = event.isEligible
                if (eligible) {
                    mobileNumber = event.mobileNumber
                    saveEligibilityState(true, CheckState.Success, event.message)
                } else {
                    saveEligibilityState(false, CheckState.Failure, event.message)
                }
                PaymentEventsExecutor.getInstance()
                    .onZestEligibilityChecked(eligible, event.message)
            } else {
                // An error reply is reported as an alert and stored as a failure. The generic
                // "something went wrong" text is used when the error has no message.
                val errMessage = event.error.message

                PaymentEventsExecutor.getInstance().onAlertViewPopup(
                    "zest_money", event.error.message, ""
                )
                eligible = false
                saveEligibilityState(
                    eligible,
                    CheckState.Failure,
                    if (TextUtils.isEmpty(errMessage)) context.resources.getString(
                        paymentsStringRes.payment_oops_something_went_wrong
                    ) else errMessage
                )
            }
            // This runs for every reply not discarded above: the clear button is shown and the pay
            // button amounts are redrawn.
            clearButton.visibility = VISIBLE
            refreshAmounts()
        }
    }

    fun onWalletCheck(event: NykaaWalletCheckEvent) {
        if(topWidget!=null && !event.isSufficientBalance) {
            topWidget.handleNykaaWalletCheck(paymentMethod,event)
            bottomWidget.applyWalletCheck(paymentMethod, event, amount, payableAmount)
        }
    }

    /**
     * Rebinds both halves with the gift card result and the current amounts.
     */
    override fun onPaymentStateChanged(giftCardResult: GiftCardResult?) {
        bottomWidget.setFinalPaymentMethod(
            paymentMethod, giftCardResult, amount,
            payableAmount
        )
        topWidget.bindPaymentMethod(
            paymentMethod, giftCardResult, amount,
            payableAmount
        )
    }

    /**
     * Worked case with minAmount 1000: at latestAmount 800 the button is disabled and the field
     * shows minAmountMessage. At 1200 the field goes back to the style of the stored check state
     * and the button to its stored enablement.
     */
    override fun onAmountChanged(previousAmount: Double, latestAmount: Double) {
        lastAmount = latestAmount
        // The pay label switches to "check eligibility" only when no request is in flight and no
        // progress is showing.
        if (minAmount <= lastAmount && !verificationInProgress && progressBar.visibility != VISIBLE) {
            setPayButtonText(resources.getString(paymentsStringRes.check_eligibility_pay))
        }
        if (minAmount > lastAmount) {
            setButtonValidity(false)
            setInputState(
                paymentsStyleRes.til_error_appearance,
                resources.getColor(paymentsColorRes.paymentColorErrorBackground),
                PaymentLanguageHelper.getStringFromResourceValue(minAmountMessage)
            )
        } else {
            // UnChecked means no reply has been stored yet, so the error display is turned off and
            // the plain background is used. Failure, and any other state, gets the error style.
            if (storedState.previousState === CheckState.UnChecked) {
                setInputState(
                    0,
                    resources.getColor(paymentsColorRes.paymentColorEditTextBackground),
                    null
                )
            } else if (storedState.previousState === CheckState.Success) {
                setInputState(
                    paymentsStyleRes.til_success_appearance,
                    resources.getColor(paymentsColorRes.paymentColorSuccessBackground),
                    storedState.previousMessage
                )
            } else {
                setInputState(
                    paymentsStyleRes.til_error_appearance,
                    resources.getColor(paymentsColorRes.paymentColorErrorBackground),
                    storedState.previousMessage
                )
            }
            setButtonValidity(storedState.previousButtonStateEnabled)
        }
    }

    override fun refreshTopWidget() {
        topWidget.bind(bottomContainer, paymentMethod, null)
    }

    @Subscribe
    fun onCollapsePaymentMethodEvent(event: CollapsePaymentMethodEvent?) {
        topWidget.setCollapsed(bottomContainer)
    }

    override fun setPaymentData(
        paymentList: FinalAllPaymentMethod,
        paymentParameters: PaymentParameters,
        index: Int,
        actionListener: PaymentWidgetActionListener
    ) {
        this.paymentMethod = paymentList as FinalAllPaymentMethod
        this.paymentParameters = paymentParameters
        GetInfoForPaymentCreationSharedPreference(context).infoForPaymentCreationResponse

        // Remote config overrides the minimum amount, its message and the no-cost EMI tag. Without
        // it the field defaults stay.
        if (this.paymentParameters.remoteConfigParameters != null) {
            minAmountMessage =
                this.paymentParameters.remoteConfigParameters.zestMoneyRemoteData.message
            minAmount = this.paymentParameters.remoteConfigParameters.zestMoneyRemoteData.minAmount
            noCostEmiTag =
                this.paymentParameters.remoteConfigParameters.zestMoneyRemoteData.noCostEmiTag
        }
        topWidget.setNoCostEmiVisible(noCostEmiTag)
        topWidget.bindMethodDetails(paymentList)
        if (topWidget.textViewMethodDescription != null) topWidget.textViewMethodDescription!!.text =
            PaymentLanguageHelper.getStringFromResourceId(context, paymentsStringRes.payment_method_zestmoney_desc)
        this.paymentCallback = actionListener
        amount = paymentParameters.amount
        // This takes payableAmount as it is before the recomputation below, so on a first call it
        // is 0.0 until onAmountChanged updates it.
        lastAmount = payableAmount
        val rule = paymentMethod.paymentOffersRule
        // Example: a rule with finalOrderAmount 1500 gives 1500. No rule, or a final amount of
        // 0.0, falls back to amount.
        payableAmount = if (rule != null) rule.finalOrderAmount else 0.0
        if (payableAmount == 0.0) {
            payableAmount = amount
        }

        val preference = UserParametersSharedPreference(context)
        // The user phone number is used first; when it is empty, the stored mobile number is used
        // instead.
        mobileNumber = if (preference.userPhoneNumber == "") preference.mobileNumber
                       else preference.userPhoneNumber
        // On every call the lambda builds a CartActionInvoker0 for this widget with mode 3 and
        // casts its result to Boolean, so that result must be a Boolean.
        val eligibilityGate: () -> Boolean = { CartActionInvoker0(this, 3).invoke() as Boolean }
        bottomWidget.setOnClick(eligibilityGate)
        bottomWidget.orderCallback = this
        bottomWidget.actionListener = actionListener
        // A wallet check the listener already holds is applied straight away.
        if (actionListener.getNykaaWalletCheckEvent() != null) {
            onWalletCheck(actionListener.getNykaaWalletCheckEvent()!!)
        }
        bottomWidget.setMultiModelUpdateListener(this)
    }

    fun setButtonValidity(validity: Boolean) {
        bottomWidget.setButtonEnableDisable(validity)
    }

    fun setPayButtonText(text: String?) {
        if (bottomWidget != null) bottomWidget.setPayButtonText(text)
    }

    override fun select() {
        topWidget.performClick()
    }

    /**
     * Checked fresh from the field text on each read.
     */
    val isMobileNumberValid: Boolean
        get() = CommonUtils.validateMobileNo(mobileNumberEditText.text.toString())

    /**
     * The number sent here is mobileNumber, which comes from preferences or a successful
     * eligibility reply, not from the text now in the field. With no offers rule, the offer key is
     * null and the discount is 0.0. The final amount comes from the bottom widget.
     */
    override fun onPayInitiated() {
        val instance: CreateOrderAndProcessPayment =
            CreateOrderAndProcessPayment.getInstance()
        instance.setMobileNo(mobileNumber)
        instance.setPaymentInfo(mobileNumber)
        instance.setPaymentMode("zest_money")
        instance.setOfferKey(
            if (paymentMethod != null && paymentMethod.paymentOffersRule != null) paymentMethod.paymentOffersRule.ruleKey else null
        )
        instance.setPaymentOffersRule(paymentMethod.paymentOffersRule)
        instance.setOfferDiscountAmount(
            if (paymentMethod != null && paymentMethod.paymentOffersRule != null) paymentMethod.paymentOffersRule.discountAmount else 0.0
        )
        instance.setFinalPaymentAmount(bottomWidget.payableAmount)
    }

    override fun loadInfoResponse() {
        // Fills the field with the stored number and enables the button before any eligibility
        // check has run.
        mobileNumberEditText.setText(mobileNumber)
        mobileNumberLayout.hint = context.resources.getString(paymentsStringRes.payment_phone_number)
        setButtonValidity(true)
        // New listeners are created on each call, and addTextChangedListener adds to the existing
        // ones, so each call attaches another watcher.
        clearButton.setOnClickListener(DispatchClickListener(this, 11))
        mobileNumberEditText.addTextChangedListener(com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeTextWatcher(this, 3))
        refreshTopWidget()
        refreshAmounts()
        val paymentAlert: PaymentAlert? = paymentMethod.paymentAlert
        if (paymentAlert != null) {
            var methodName = ""
            // The alert text is shown only when the status differs from Active, with <value>
            // replaced by the localized method title. Otherwise the warning is hidden.
            if (paymentAlert.status != PaymentAlert.PaymentAlertStatus.Active.status.toInt()) {
                methodName = PaymentLanguageHelper.getStringFromResourceId(
                    context, paymentMethod.paymentMethod.paymentMethodTitle
                )
            }
            if (!TextUtils.isEmpty(paymentAlert.message) && !TextUtils.isEmpty(methodName)) {
                warningText.visibility = VISIBLE
                warningText.text = paymentAlert.message.replace("<value>", methodName)
            } else {
                warningText.visibility = GONE
            }
        }
    }

    override fun refreshAmounts() {
        if (bottomWidget != null) bottomWidget.refreshPayButton(amount, payableAmount)
    }

    /**
     * Observes the loading flag, scoped to the hosting activity. The observer is kept so that
     * onDetachedFromWindow can remove this exact one, which stops re-attaching from stacking
     * observers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val observer = DispatchingObserver(this, 21)
        loadingObserver = observer
        viewModel.mutableIsLoading.observe(findContext(context) as AppCompatActivity, observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingObserver?.let { viewModel.mutableIsLoading.removeObserver(it) }
        loadingObserver = null
    }

    /**
     * A check starts only when the form is expanded, the number differs from the last one sent,
     * lastAmount reaches minAmount and the number is valid. Example: minAmount 1000, lastAmount
     * 1200 and a valid new number show the progress bar, disable the button and send the request.
     */
    @Subscribe
    fun onZestMoneyEligibilityCheckEvent(event: ZestMoneyEligibilityCheckEvent?) {
        if (event == null || paymentCallback == null) return
        if (bottomContainer.visibility == VISIBLE) {
            if (mobileNumberEditText.text.toString() != lastVerifiedNumber && minAmount <= lastAmount) {
                if (isMobileNumberValid) {
                    mobileNumberLayout.refreshDrawableState()
                    progressBar.visibility = VISIBLE
                    refreshAmounts()
                    setButtonValidity(false)
                    paymentCallback?.checkZestMoneyEligibility(
                        lastAmount, mobileNumberEditText.text.toString()
                            .trim { it <= ' ' }
                    )
                    verificationInProgress = true
                    // The number is recorded when the request is sent, so entering the same number
                    // again does not start another check, even after a failed reply.
                    lastVerifiedNumber = mobileNumberEditText.text.toString().trim { it <= ' ' }
                    CommonUtils.hideKeyboard(mobileNumberEditText)
                }
            }
        }
    }

    fun initViews() {
        EventBus.getInstance().registerUnManagedObject(this)
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(
                paymentsLayId.layout_payment_widget_zest_money_v2, this, true
            )
        topWidget =
            view.findViewById(paymentsIdRes.paymentMethodTopWidget)
        bottomWidget = view.findViewById(
            paymentsIdRes.paymentMethodBottomWidget
        )
        bottomContainer = view.findViewById(paymentsIdRes.linearLayoutBottomContainer)

        mobileNumberLayout = view.findViewById(paymentsIdRes.tilMobileNumber)
        mobileNumberEditText = view.findViewById(paymentsIdRes.edMobileNumber)
        clearButton = view.findViewById(paymentsIdRes.IvClear)
        progressBar = view.findViewById(paymentsIdRes.paymentProgressBarDotted)
        warningText = view.findViewById(paymentsIdRes.textViewWarning)

        // ViewModelProvider keyed on the activity returns that activity's single
        // PaymentSheetViewModel instance. findContext must resolve to an AppCompatActivity, or the
        // cast throws.
        viewModel = ViewModelProvider(
            findContext(context) as AppCompatActivity
        )[PaymentSheetViewModel::class.java]
    }

    /**
     * A style of 0 turns the error display off. A null message leaves the current error text in
     * place.
     */
    fun setInputState(style: Int, color: Int, message: String?) {
        if (style != 0) mobileNumberLayout.setErrorTextAppearance(style) else mobileNumberLayout.isErrorEnabled =
            false
        message?.let {
            mobileNumberLayout.error = it
        }

        mobileNumberLayout.boxBackgroundColor = color
        mobileNumberLayout.refreshDrawableState()
    }

    /**
     * previousValid becomes the button enablement that onAmountChanged restores.
     */
    fun saveEligibilityState(
        previousValid: Boolean,
        checkState: CheckState,
        previousMessage: String?
    ) {
        storedState.previousState = checkState
        storedState.previousButtonStateEnabled = previousValid
        storedState.previousMessage = previousMessage
    }
}
