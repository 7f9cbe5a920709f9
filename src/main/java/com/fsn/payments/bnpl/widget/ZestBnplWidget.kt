/*
 * Renders one buy-now-pay-later option in the payment sheet, checks whether the user is eligible
 * for it by mobile number and amount, and keeps its selection icons, error text, offer label and
 * pay button in step with the result. setPaymentData binds the method, remote-config limits and
 * listeners; a mobile number then reaches setMobileNumber, which calls checkEligibility. That
 * either validates offers first (answer in onOffersInfo) or goes straight to refreshFinalAmount,
 * which asks the action listener for an eligibility check whose answer arrives on the event bus in
 * CheckZestMoneyEligibilityResponse. storedState holds the last outcome and message, and
 * updateErrorState draws the UI from it, while selectedMethod.paymentOffersRule holds the applied
 * offer that sets the payable amount.
 */
package com.fsn.payments.bnpl.widget

import com.fsn.nds.app.ui.commonviews.DeferredProvider
import com.fsn.payments.payment.PaymentOfferListener
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.bnpl.model.BnplUiModel
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest
import com.fsn.payments.infrastructure.api.response.ZestMoneyEligibilityData
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.BnplEligibilityCheckErrorDataEvent
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent
import com.fsn.payments.infrastructure.eventbus.events.ZestMoneyEligibilityCheckEvent
import com.fsn.payments.infrastructure.util.CheckState
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.StoredState
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.invoke
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference
import com.fsn.payments.main.viewholder.BnplEligibilityErrorListener
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.offers_revamp.contract.OffersInfoCallback
import com.fsn.payments.offers_revamp.model.PaymentOfferValidateModel
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PaymentActionListener
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.fsn.payments.widget.customwidget.HorizontalDottedProgressBar
import com.fsn.payments.widget_v2.PaymentMethodTopWidget
import com.squareup.otto.Subscribe
import java.util.Locale
import kotlin.math.floor

/**
 * Both constructors set storedState and context and then call initViews, so every instance is
 * registered on the event bus and has its child views bound before any other member can run.
 */
class ZestBnplWidget: LinearLayout, BnplWidgetView<FinalAllPaymentMethod>, PayInitiatedListener,
    PaymentActionListener, OffersInfoCallback, PaymentOfferListener {
    /**
     * The activity cast in this delegate runs during construction, while the ViewModel itself is
     * created on first access, which happens in initViews; using the activity scope lets other
     * views in the same activity share this instance.
     */
    private val paymentSharedViewModel: PaymentSheetViewModel by
        (getContext().findContext() as AppCompatActivity).viewModels()

    private var paymentParameters: PaymentParameters? = null

    private var selectedMethod: FinalAllPaymentMethod? = null

    private var actionListener: PaymentWidgetActionListener? = null

    /**
     * Base order amount taken from paymentParameters.amount in setPaymentData; 0.0 until then.
     */
    private var amount = 0.0

    /**
     * Payable amount after the applied offer: refreshAmounts sets it to the rule's
     * finalOrderAmount, or to amount when there is no rule.
     */
    private var finalAmount = 0.0

    /**
     * Number the eligibility check runs for; a successful response that names a different number
     * is dropped as stale.
     */
    private var mobileNumber: String? = null

    private var noCostEmiEnabled: Boolean = false

    /**
     * Amounts at or below this limit fail without a network check (onAmountChanged,
     * refreshFinalAmount). Example: with 1000.0, an amount of 1000.0 fails and 1000.01 goes on to
     * the check. setPaymentData replaces it from remote config, with 0.0 when that config lacks a
     * value.
     */
    private var minAmount: Double = 1000.0

    private var remoteMessage: String = ""
    /**
     * Last payable amount reported by onAmountChanged; used as the eligibility amount whenever no
     * offer rule supplies a discounted one.
     */
    private  var previousFinalAmount : Double = 0.0

    /**
     * Last outcome as three fields (can-pay flag, CheckState, message), written only by saveState
     * and rendered by updateErrorState.
     */
    private val storedState: StoredState

    /**
     * Trimmed number of the last check started from setMobileNumber, so feeding in the same number
     * again does not start another check.
     */
    private var lastValidMobile: String? = null

    /**
     * Picks the amount sent with eligibility error events: the wallet-adjusted previousFinalAmount
     * when the wallet is checked in paymentParameters or flagged by onPaymentStateChanged,
     * otherwise the full amount. Example: amount 2500 with the wallet covering 700 reports 1800 if
     * previousFinalAmount holds 1800.
     */
    private fun getFinalAmountForError(): Double {
        val onWalletChecked = this.paymentParameters?.onWalletChecked?.value
        return if (onWalletChecked?.isChecked == true || walletApplied) {
            previousFinalAmount
        } else {
            amount
        }
    }

    /**
     * Outcome of the last response; gates setSimplCheckUnCheckVisibility and decides Success or
     * Failure when setMobileNumber re-renders.
     */
    internal var eligible: Boolean = false

    /**
     * True only while the last sheet state was a FlaggedGiftCardResult whose flag was set.
     */
    private var walletApplied: Boolean = false

    /**
     * Supplied through setTopWidget after construction and possibly never set, so each use is
     * null-safe.
     */
    private var topWidget: PaymentMethodTopWidget? = null

    private var bottomWidget: PaymentMethodBottomWidget? = null

    private var progressBar: HorizontalDottedProgressBar? = null

    /**
     * Holds the constructor's context under the same name as View's context property; initViews
     * inflates through it, so it is assigned before initViews runs.
     */
    private val context: Context?

    private var offerRuleList : List<PaymentOffersRule> = emptyList()


    /**
     * Receives an error event with the flag true from showError and false when a check succeeds.
     */
    private var errorListener : BnplEligibilityErrorListener? = null

    private var tvNoCostEmiLabel: AppCompatTextView? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        storedState = StoredState()
        this.context = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        storedState = StoredState()
        this.context = context
        initViews()
    }

    /**
     * Event-bus handler for the eligibility answer. The progress bar is hidden first, and a null
     * response changes nothing else. Without an error object, an eligible answer clears the error
     * UI, enables paying, reports no error and saves Success, while an ineligible answer drops the
     * offer, shows its message, disables paying and saves Failure. An error object is treated like
     * ineligibility, using the error's message. updateErrorState then redraws from the saved
     * state, so the saved message decides the final text and colour.
     */
    @Subscribe
    fun CheckZestMoneyEligibilityResponse(zestResponse: ZestMoneyEligibilityData?) {
        progressBar?.visibility = View.GONE
        if (zestResponse != null) {
            if (zestResponse.error == null) {
                // A response with no mobile number is accepted; only one for another number is
                // skipped, before any state changes.
                if (zestResponse.mobileNumber != null && zestResponse.mobileNumber != mobileNumber) {
                    return
                }
                eligible = zestResponse.isEligible
                if (eligible) {
                    mobileNumber = zestResponse.mobileNumber
                    val selectedMethod = selectedMethod
                    updateOfferLabel(selectedMethod?.paymentOffersRule)
                    setButtonValidity(true)
                    refreshAmounts()
                    lytDisabledState.visibility = View.GONE
                    bottomWidget?.setButtonVisibility(true)
                    imgBnplPaymentAlert.visibility = View.GONE
                    txtBnplPaymentOptionErrorMsg.visibility = View.GONE

                    // The false flag tells the listener that this method has no eligibility error,
                    // with the amount chosen by getFinalAmountForError.
                    errorListener?.onBnplEligibilityCheckError(
                        BnplEligibilityCheckErrorDataEvent(
                            PaymentMethods.ZEST_MONEY,
                            false,
                            getFinalAmountForError()
                        )
                    )

                    // eligible is already true here, so this shows the unchecked icon and hides
                    // the check icon and bottom widget; the user selects the option by tapping the
                    // unchecked icon (setBnplModel).
                    setSimplCheckUnCheckVisibility(false)

                    val message = zestResponse.message
                    saveState(true, CheckState.Success, message)
                } else {
                    // Dropping the rule makes refreshAmounts fall back to the full amount; with a
                    // null rule both branches of updateOfferLabel hide the label.
                    selectedMethod?.paymentOffersRule = null
                    updateOfferLabel(selectedMethod?.paymentOffersRule)
                    refreshAmounts()

                    var message = zestResponse.message
                    showError(message)
                    setButtonValidity(false)

                    message = zestResponse.message
                    saveState(false, CheckState.Failure, message)
                }
                // Analytics are sent only for answers without an error object.
                PaymentEventsExecutor.getInstance().onZestEligibilityChecked(eligible, zestResponse.message)

            } else {
                // Forcing eligible to false also blocks setSimplCheckUnCheckVisibility and makes
                // later re-renders in setMobileNumber use Failure.
                selectedMethod?.paymentOffersRule = null
                var message = zestResponse.error.message
                eligible = false
                refreshAmounts()

                message = zestResponse.error.message
                // A missing message becomes empty, which showError treats as leaving the current
                // error text as it is.
                showError(message ?: "")
                setButtonValidity(false)

                message = zestResponse.error.message
                saveState(false, CheckState.Failure, message)
            }
            updateErrorState()
        }
    }

    /**
     * Callback for the offer validation started in checkEligibility. A valid rule is stored on the
     * method and mirrored in offerRule, which onPayInitiated sends with the order; otherwise both
     * are cleared. refreshFinalAmount then checks eligibility against the discounted amount, e.g.
     * a rule with finalOrderAmount 1800 is checked instead of a previousFinalAmount of 2000.
     */
    override fun onOffersInfo(data: PaymentOfferValidateModel) {
        if (data.isOfferValid && data.validateRule != null) {
            this.selectedMethod?.paymentOffersRule = data.validateRule
        } else {
            // clear the applied offer rule
            this.selectedMethod?.paymentOffersRule = null
        }
        this.offerRule = this.selectedMethod?.paymentOffersRule
        refreshFinalAmount()
    }

    /**
     * Records whether the wallet is flagged, rebinds both sub-widgets to the new sheet state, and
     * recomputes the pay-button amounts.
     */
    override fun onPaymentStateChanged(sheetState: GiftCardResult?) {

        walletApplied = if (sheetState is GiftCardResult.FlaggedGiftCardResult) sheetState.flag else false

        topWidget?.bindPaymentMethod(selectedMethod, sheetState, amount, finalAmount)
        bottomWidget?.setFinalPaymentMethod(selectedMethod, sheetState, amount, finalAmount)

        refreshAmounts()
    }

    /**
     * Stores the new payable amount. At or below minAmount it saves Failure with the remote
     * message, hides both icons and renders the error; above it nothing is re-checked here, so a
     * later check uses the stored value.
     */
    override fun onAmountChanged(amount: Double, finalPaymentAmount: Double) {
        previousFinalAmount = finalPaymentAmount
        if (finalPaymentAmount <= minAmount) {
            saveState(false, CheckState.Failure, remoteMessage)
            imgBnplPaymentOptionCheck.gone()
            imgBnplPaymentOptionUnChecked.gone()
            updateErrorState()
        }
    }

    /**
     * Event-bus handler for models posted by setBnplModel clicks; a model for any method other
     * than ZEST_MONEY shows this option as unchecked.
     */
    @Subscribe
    fun evntForChangeCheckUnCheck(model: BnplUiModel) {
        if (model.paymentMethods != PaymentMethods.ZEST_MONEY) {
            setSimplCheckUnCheckVisibility(false)
        }
    }

    /**
     * Offer sent with the order in onPayInitiated: cleared by setPaymentData and set in
     * onOffersInfo.
     */
    private var offerRule: PaymentOffersRule? = null

    /**
     * Uses the offer's finalOrderAmount, or previousFinalAmount without one. At or below minAmount
     * it saves Failure and stops without a request. Otherwise it shows progress, hides the icons,
     * sets the mobile-change tracker to 1 (setMobileNumber may raise it to 2) and asks the
     * listener to check; the answer hides the progress bar again.
     */
    private fun refreshFinalAmount() {
        val discountedAmount = selectedMethod?.paymentOffersRule?.finalOrderAmount ?: previousFinalAmount
        if (discountedAmount <= minAmount) {
            saveState(false, CheckState.Failure, remoteMessage)
            imgBnplPaymentOptionCheck.gone()
            imgBnplPaymentOptionUnChecked.gone()
            updateErrorState()
            return
        }
        progressBar?.visibility = View.VISIBLE
        imgBnplPaymentOptionUnChecked.visibility = View.GONE
        imgBnplPaymentOptionCheck.visibility = View.GONE
        imgBnplPaymentAlert.visibility = View.GONE
        paymentParameters?.trackOnMobileNumberChanged?.value = 1
        actionListener?.checkZestMoneyEligibility(
            selectedMethod?.paymentOffersRule?.finalOrderAmount ?: previousFinalAmount,
            mobileNumber?.trim { it <= ' ' }
        )
    }

    /**
     * Binding order matters: offerRule is cleared before finalAmount is computed, and the action
     * listener is stored before the mobile-number observer is attached, because setMobileNumber
     * starts a check only once actionListener is set.
     */
    override fun setPaymentData(
        paymentMethodData: FinalAllPaymentMethod,
        paymentParameters: PaymentParameters,
        mode: Int,
        widgetActionListener: PaymentWidgetActionListener
    ) {
        this.selectedMethod = paymentMethodData
        // The ZEST_MONEY child's offer rules are loaded only when the bound method has SIMPL's
        // key; otherwise offerRuleList keeps its value, which is empty at first, and
        // checkEligibility then skips offer validation.
        if (paymentMethodData.paymentMethod?.paymentMethodKey == PaymentMethods.SIMPL.paymentMethodKey) {
            offerRuleList = selectedMethod?.paymentMethodList?.find {
                it?.paymentMethod == PaymentMethods.ZEST_MONEY
            }?.paymentOffersRuleList ?: emptyList()
        }

        this.paymentParameters = paymentParameters

        val context = context
        val getInfoForPaymentCreationSharedPreference =
            GetInfoForPaymentCreationSharedPreference(context)
        getInfoForPaymentCreationSharedPreference.getInfoForPaymentCreationResponse()

        // When remoteConfigParameters is null, the earlier values (minAmount 1000.0 by default)
        // are kept; when it exists but lacks the method's data, the message becomes empty,
        // minAmount 0.0 and the no-cost tag off.
        if (this.paymentParameters != null && this.paymentParameters?.remoteConfigParameters != null) {
            remoteMessage = this.paymentParameters?.remoteConfigParameters?.zestMoneyRemoteData?.message ?: ""
            minAmount = this.paymentParameters?.remoteConfigParameters?.zestMoneyRemoteData?.minAmount ?: 0.0
            noCostEmiEnabled =
                this.paymentParameters?.remoteConfigParameters?.zestMoneyRemoteData?.noCostEmiTag ?: false
        }
        // updateOfferLabel may hide this label again when an offer label is shown.
        tvNoCostEmiLabel?.visibility = if (noCostEmiEnabled) View.VISIBLE else View.GONE

        topWidget?.bindMethodDetails(paymentMethodData)
        // The description wording depends on whether ZEST_MONEY is among the available payment
        // methods.
        topWidget?.textViewMethodDescription?.text =
            (
                if (
                    paymentParameters.availablePaymentMethodsList != null
                    &&paymentParameters.availablePaymentMethodsList.contains(
                            PaymentMethods.ZEST_MONEY
                        )
                ) {
                    PaymentLanguageHelper.getStringFromResourceId(
                        context,
                        AppResources.StringRes2.payment_method_bnpl_desc
                    )
                } else {
                    PaymentLanguageHelper.getStringFromResourceId(
                        context,
                        AppResources.StringRes2.payment_method_bnpl_desc_without_zest
                    )
                }
                )

        offerRule = null
        updateOfferLabel(null)

        this.actionListener = widgetActionListener
        amount = this.paymentParameters?.amount ?: 0.0
        // previousFinalAmount keeps the last wallet-adjusted amount and takes finalAmount only when
        // none is held yet. offerRule was cleared above, so finalAmount falls back to amount here.
        finalAmount = offerRule?.getFinalOrderAmount() ?: 0.0
        if ( finalAmount == 0.0) {
            finalAmount = amount
        }
        // Example: a first bind with amount 2500 sets previousFinalAmount to 2500; if
        // onAmountChanged later stores 1800, a rebind keeps 1800.
        if (previousFinalAmount == 0.0) {
            previousFinalAmount = finalAmount
        }


      bottomWidget?.setOnClick(DeferredProvider(this, 5) as () -> Boolean)

        tvNoCostEmiLabel?.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_no_cost_emi)

        bottomWidget?.let {
            val listener = actionListener
            it.orderCallback = this
            it.actionListener = listener
        }

        if (this.paymentParameters != null && this.paymentParameters?.remoteConfigParameters != null) {
            remoteMessage =
                this.paymentParameters?.remoteConfigParameters?.zestMoneyRemoteData?.message
                        ?: ""
            minAmount =
                this.paymentParameters?.remoteConfigParameters?.zestMoneyRemoteData?.minAmount ?: 0.0
            noCostEmiEnabled =
                this.paymentParameters?.remoteConfigParameters?.zestMoneyRemoteData?.noCostEmiTag
                    ?: false
        }

        bottomWidget?.setMultiModelUpdateListener(this)
        // Replays the value the shared ViewModel already holds, so a wallet check made before this
        // bind still reaches onWalletCheck.
        paymentSharedViewModel.mutableIsLoading.value?.let {
            onWalletCheck(it as NykaaWalletCheckEvent)
        }

        refreshAmounts()

        if (getContext() != null) {
            // A number equal to the current one still passes through setMobileNumber; if it is
            // valid and matches lastValidMobile, that only re-renders the stored state instead of
            // starting another check.
            this.paymentParameters?.onMobileNumberChanged?.invoke(getContext()) { mobileNumber ->
                if (this.mobileNumber != mobileNumber) {
                    mobileNumber?.let { setMobileNumber(it) }
                } else {
                    setMobileNumber(mobileNumber)
                }
            }
        }
        if (pendingCollapse) {
            // collapse the top widget once, on the first bind
            topWidget?.let { it.setCollapsed(it.getBottomView()) }
            pendingCollapse = false
        }
    }

    /**
     * Copies the mobile number, offer and payable amount into the shared order processor before
     * payment. The offer comes from offerRule rather than from the method's current rule; with no
     * offer the discount is 0.0, and without a bottom widget the final amount is 0.0.
     */
    override fun onPayInitiated() {
        CreateOrderAndProcessPayment.getInstance().apply {
            this.mobileNo = mobileNumber
            this.paymentInfo = mobileNumber
            this.paymentMode = "zest_money"
            this.offerKey = offerRule?.ruleKey
            this.paymentOffersRule = offerRule
            this.offerDiscountAmount = offerRule?.discountAmount ?: 0.0
            this.finalPaymentAmount = bottomWidget?.payableAmount ?: 0.0
        }
    }

    private var pendingCollapse: Boolean = false

    /**
     * Runs only when a bottom widget exists. Example: amount 2500 and a rule with finalOrderAmount
     * 2200 give finalAmount 2200 and refreshPayButton(2500, 2200); with no rule both values are
     * 2500.
     */
    override fun refreshAmounts() {
        if (bottomWidget != null) {
            val positive = selectedMethod?.paymentOffersRule?.finalOrderAmount ?: amount
            finalAmount = positive
            bottomWidget?.refreshPayButton(amount, finalAmount)
        }
    }

    @Subscribe
    fun onDestroy(destroyEvent: OnDestroyEvent) {
        EventBus.getInstance().unregister(this)
    }

    /**
     * A request event runs a check only when the current number is valid. Any other event reads
     * the stored phone, using the userPhoneNumber preference unless it is empty and the
     * mobileNumber preference otherwise. If that differs from the widget's number, the widget's
     * own number (when set) is re-applied; if it matches, the stored number is applied.
     */
    @Subscribe
    fun onZestMoneyEligibilityCheckEvent(zestMoneyEligibilityCheckEvent: ZestMoneyEligibilityCheckEvent?) {
        if (zestMoneyEligibilityCheckEvent?.isToCheckZestMoneyEligibility == true) {
            if (isMobileValid()) {
                checkEligibility()
            }
            return
        }
        val userParametersSharedPreference = UserParametersSharedPreference(getContext())
        val userPhoneNumber = if (userParametersSharedPreference.userPhoneNumber == "") {
            userParametersSharedPreference.mobileNumber
        } else {
            userParametersSharedPreference.userPhoneNumber
        }
        if (mobileNumber != userPhoneNumber) {
            mobileNumber?.let { setMobileNumber(it) }
        } else {
            setMobileNumber(userPhoneNumber)
        }
    }

    /**
     * Switches to the disabled overlay, hides the pay button, shows the alert, hides both
     * selection icons, and reports an error (flag true) to the error listener. An empty message
     * leaves the current error text and its visibility unchanged.
     */
    private fun showError(message: String) {
        lytDisabledState.visibility = View.VISIBLE
        bottomWidget?.setButtonVisibility(false)
        imgBnplPaymentAlert.visibility = View.VISIBLE

        imgBnplPaymentOptionCheck.visibility = View.GONE
        imgBnplPaymentOptionUnChecked.visibility = View.GONE

        if (message.length > 0) {
            txtBnplPaymentOptionErrorMsg.text = message
            txtBnplPaymentOptionErrorMsg.visibility = View.VISIBLE
        }
        errorListener?.onBnplEligibilityCheckError(
            BnplEligibilityCheckErrorDataEvent(
                PaymentMethods.ZEST_MONEY,
                true,
                getFinalAmountForError()
            )
        )

    }

    /**
     * Does nothing without a context. The label is styled only when the rule's method parses to
     * ZEST_MONEY, and the applied or plain palette depends on whether the check icon is visible,
     * so callers set icon visibility first. The text is the floored discount, e.g. 150.75 shows as
     * 150. A visible offer label hides the no-cost EMI label.
     */
    fun updateOfferLabel(rule: PaymentOffersRule?) {
        val ctx = context
        ctx ?: return
        if (PaymentMethods.parsePaymentMethodKey(rule?.paymentMethod) == PaymentMethods.ZEST_MONEY) {
            textViewOfferLabel.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    if (imgBnplPaymentOptionCheck.visibility == View.VISIBLE)
                        AppResources.ColorRes2.paymentColorAppliedOfferLabelText
                    else
                        AppResources.ColorRes2.paymentColorOfferLabelText
                )
            )

            // mutate() gives this view its own drawable state, so recolouring does not change
            // other views whose backgrounds come from the same resource.
            val drawable = textViewOfferLabel.background.mutate() as GradientDrawable
            drawable.setColor(
                ContextCompat.getColor(
                    ctx,
                    if (imgBnplPaymentOptionCheck.visibility == View.VISIBLE)
                        AppResources.ColorRes2.paymentColorAppliedOfferLabelShape
                    else
                        AppResources.ColorRes2.paymentColorOfferLabelShape
                )
            )
            drawable.setStroke(
                1,
                ContextCompat.getColor(
                    ctx,
                    if (imgBnplPaymentOptionCheck.visibility == View.VISIBLE)
                        AppResources.ColorRes2.paymentColorAppliedOfferLabelBorder
                    else
                        AppResources.ColorRes2.paymentColorOfferLabelBorder
                )
            )
            if (rule != null) {
                textViewOfferLabel.visible()
                textViewOfferLabel.text = PaymentLanguageHelper.getStringFromResourceId(ctx,
                    AppResources.StringRes2.variable_off,
                    CommonUtils.formatCurrency(floor(rule.getDiscountAmount())))
            } else {
                textViewOfferLabel.gone()
            }

            // since offer is applicable then make no cost emi invisible
            if (textViewOfferLabel.visibility == View.VISIBLE) {
                tvNoCostEmiLabel?.let { it.gone() }
            }
        } else {
            textViewOfferLabel.gone()
        }
    }

    private fun initViews() {
        EventBus.getInstance().registerUnManagedObject(this)
        val layoutInflater: LayoutInflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = layoutInflater.inflate(AppResources.LayoutIds.item_payment_all_bnpl, this, true)

        bottomWidget =
            rootView.findViewById<PaymentMethodBottomWidget>(AppResources.IdRes.paymentMethodBottomWidget)
        mImgBnplPaymentOption = rootView.findViewById(AppResources.IdRes.imgBnplPaymentOption)
        txtBnplPaymentOptionName = rootView.findViewById(AppResources.IdRes.txtBnplPaymentOptionName)
        txtBnplPaymentOptionErrorMsg = rootView.findViewById(AppResources.IdRes.txtBnplPaymentOptionErrorMsg)
        imgBnplPaymentOptionCheck = rootView.findViewById(AppResources.IdRes.imgBnplPaymentOptionCheck)
        imgBnplPaymentOptionUnChecked = rootView.findViewById(AppResources.IdRes.imgBnplPaymentOptionUnChecked)
        lytDisabledState = rootView.findViewById(AppResources.IdRes.lytDisabledState)
        imgBnplPaymentAlert = rootView.findViewById(AppResources.IdRes.imgBnplPaymentAlertIcon)

        progressBar =
            rootView.findViewById<HorizontalDottedProgressBar>(AppResources.IdRes.paymentProgressBarDotted)
        textViewOfferLabel = rootView.findViewById(AppResources.IdRes.textViewOfferLabel)
        tvNoCostEmiLabel = findViewById(AppResources.IdRes.tvNoCostEmiLabel)
        pendingCollapse = true
        paymentSharedViewModel.mutableIsLoading.invoke(getContext()) { onWalletCheck(it as NykaaWalletCheckEvent) }

    }

    /**
     * Bound in initViews during construction; each method that touches these views relies on that.
     */
    lateinit var mImgBnplPaymentOption: AppCompatImageView
    lateinit var txtBnplPaymentOptionName: AppCompatTextView
    lateinit var txtBnplPaymentOptionErrorMsg: AppCompatTextView

    lateinit var imgBnplPaymentOptionCheck: AppCompatImageView
    lateinit var imgBnplPaymentOptionUnChecked: AppCompatImageView
    lateinit var lytDisabledState: FrameLayout
    lateinit var imgBnplPaymentAlert: AppCompatImageView

    lateinit var textViewOfferLabel: AppCompatTextView

    /**
     * True only for a non-null number that passes CommonUtils.validateMobileNo.
     */
    private fun isMobileValid() : Boolean {
        if (mobileNumber != null && CommonUtils.validateMobileNo(mobileNumber!!)) {
            return true
        }
        return false
    }

    /**
     * Applies the icon, title and error text, hiding the text when errorMessage is empty. Tapping
     * the unchecked icon selects this option, which works only while eligible, and posts the model
     * on the event bus, where evntForChangeCheckUnCheck handlers receive it.
     */
    override fun setBnplModel(model: BnplUiModel) {
        mImgBnplPaymentOption.setImageDrawable(
            ContextCompat.getDrawable(
                getContext(),
                model.bnplIcon
            )
        )
        txtBnplPaymentOptionName.text = model.title
        if (model.errorMessage.length == 0) {
            txtBnplPaymentOptionErrorMsg.visibility = View.GONE
        } else {
            txtBnplPaymentOptionErrorMsg.text = model.errorMessage
            txtBnplPaymentOptionErrorMsg.visibility = View.VISIBLE
        }

        imgBnplPaymentOptionUnChecked.setOnClickListener {
            setSimplCheckUnCheckVisibility(true)
            EventBus.getInstance().post(model)
        }
    }


    /**
     * Numbers under 10 characters end as Failure with no stored message, so updateErrorState
     * disables the button and shows the alert and overlay without text. A valid number that
     * differs from lastValidMobile, with a listener set, starts a check. A valid repeat re-renders
     * the stored state as Success when eligible, showing the check icon; other numbers of 10 or
     * more characters change nothing beyond the stored number.
     */
    fun setMobileNumber(mobileNumber: String) {
            val oldMobileNumber = this.mobileNumber
            this.mobileNumber = mobileNumber
            if (mobileNumber.length < 10) {
                saveState(false, CheckState.Failure, null)
                saveState(!storedState.previousButtonStateEnabled, CheckState.Failure, storedState.previousMessage)
                imgBnplPaymentOptionUnChecked.visibility = View.GONE
                imgBnplPaymentOptionCheck.visibility = View.GONE
                imgBnplPaymentAlert.visibility = View.GONE
                updateErrorState()
            } else {

                /* Check only when required params are updated. */
                if (actionListener != null && mobileNumber != lastValidMobile &&
                    CommonUtils.validateMobileNo(mobileNumber)) {
                    lastValidMobile = null

                    this.mobileNumber = mobileNumber
                    if (isMobileValid()) {
                        checkEligibility()
                    }

                    lastValidMobile = mobileNumber.trim { it <= ' ' }
                    CommonUtils.hideKeyboard(null)

                    // Example: tracker 1 (set by refreshFinalAmount), old number 9876543210 and
                    // new 9123456789 raise it to 2; a first number, with no old value, leaves it
                    // at 1.
                    if (oldMobileNumber != null &&
                        oldMobileNumber != mobileNumber &&
                        paymentParameters?.trackOnMobileNumberChanged?.value == 1
                    ) {
                        paymentParameters?.trackOnMobileNumberChanged?.value = 2
                    }
                    return
                }
                if (!CommonUtils.validateMobileNo(mobileNumber)) {
                    return
                }

                var state = CheckState.Failure
                if (eligible) {
                    state = CheckState.Success
                    setSimplCheckUnCheckVisibility(true)
                }

                saveState(
                    storedState.previousButtonStateEnabled,
                    state,
                    storedState.previousMessage
                )
                updateErrorState()
            }
    }


    fun setPayButtonText(text: String?) {
        bottomWidget?.setPayButtonText(text);
    }


    /**
     * Ignored unless eligible. Checked shows the check icon and the bottom widget, and unchecked
     * shows the reverse. Visibility is set before updateOfferLabel because the label's colours
     * follow the check icon.
     */
    fun setSimplCheckUnCheckVisibility(isChecked: Boolean) {
        if (eligible) {
            imgBnplPaymentOptionCheck.visibility = if (isChecked) View.VISIBLE else View.GONE
            imgBnplPaymentOptionUnChecked.visibility = if (isChecked) View.GONE else View.VISIBLE
            bottomWidget?.visibility = if (isChecked) View.VISIBLE else View.GONE

          updateOfferLabel(selectedMethod?.paymentOffersRule)
        }
    }

    /**
     * Only a wallet event with insufficient balance and a top widget present is passed to both
     * sub-widgets. Any non-null context still hides the offer label and re-runs the check when the
     * number is valid, since the payable amount may have changed.
     */
    private fun onWalletCheck(nykaaWalletCheckEvent: NykaaWalletCheckEvent?) {
        if (getContext() != null) {
            if (nykaaWalletCheckEvent != null && topWidget != null) {
                if (!nykaaWalletCheckEvent.isSufficientBalance) {
                    topWidget?.handleNykaaWalletCheck(selectedMethod, nykaaWalletCheckEvent)
                    bottomWidget?.applyWalletCheck(selectedMethod, nykaaWalletCheckEvent, amount, finalAmount)
                }
            }
            textViewOfferLabel.gone()
            if (isMobileValid()) {
                checkEligibility()
            }
        }
    }

    /**
     * Draws storedState: Success shows the message in the success colour, enables paying and hides
     * the alert and overlay; Failure uses the warning colour, disables paying and shows both;
     * UnChecked hides the text and enables paying. The stored can-pay flag is not read here;
     * enablement follows the state alone.
     */
    private fun updateErrorState() {
        when (storedState.previousState) {
            CheckState.Success -> {
                if (txtBnplPaymentOptionErrorMsg != null) {
                    showErrorMessage(storedState.previousMessage, true)
                    setButtonValidity(true)
                }
                imgBnplPaymentAlert.gone()
                lytDisabledState.gone()
            }

            CheckState.Failure -> {
                if (txtBnplPaymentOptionErrorMsg != null) {
                    showErrorMessage(storedState.previousMessage, false)
                    setButtonValidity(false)
                }
                imgBnplPaymentAlert.visible()
                lytDisabledState.visible()
            }

            CheckState.UnChecked -> {
                if (txtBnplPaymentOptionErrorMsg != null) {
                    txtBnplPaymentOptionErrorMsg.visibility = View.GONE
                    setButtonValidity(true)
                }
            }

            else -> {}
        }
    }


      /**
       * A null or empty message returns at once, keeping whatever text and visibility were already
       * there.
       */
      fun showErrorMessage(message: String?, isSuccess: Boolean) {
        if (message == null || message.length == 0) {
            return
        }
        txtBnplPaymentOptionErrorMsg.text = message
        txtBnplPaymentOptionErrorMsg.visibility = View.VISIBLE
        if (isSuccess) {
            txtBnplPaymentOptionErrorMsg.setTextColor(
                ContextCompat.getColor(
                    txtBnplPaymentOptionErrorMsg.context,
                    AppResources.ColorRes2.paymentColorSuccess
                )
            )
        } else {
            txtBnplPaymentOptionErrorMsg.setTextColor(
                ContextCompat.getColor(
                    txtBnplPaymentOptionErrorMsg.context,
                    AppResources.ColorRes2.paymentColorPaymentMethodsWarningMessage
                )
            )
        }
    }

    /**
     * Replaces all three fields together; nothing is shown until updateErrorState runs.
     */
    private fun saveState(canPay: Boolean, state: CheckState, message: String?) {
        storedState.previousMessage = message
        storedState.previousButtonStateEnabled = canPay
        storedState.previousState = state
    }

    /**
     * Offers are validated first only when the method key, the offer-rule list and the number are
     * all non-empty; the request carries the upper-cased method key, the rule keys and the number,
     * and the result returns through onOffersInfo. Otherwise refreshFinalAmount checks eligibility
     * at once.
     */
    private fun checkEligibility() {

        if (!selectedMethod?.paymentMethod?.paymentMethodKey.isNullOrEmpty() && !offerRuleList.isNullOrEmpty() && !mobileNumber.isNullOrEmpty()) {
            actionListener?.fetchOffers(PaymentOfferValidationRequest(PaymentMethods.ZEST_MONEY.paymentMethodKey?.uppercase(Locale.getDefault()), CommonUtils.getPaymentOfferRuleKeys(offerRuleList), PaymentOfferValidationRequest.PaymentInstrumentDTO(null,null,null,null, mobileNumber,null)), this, offerRuleList)
        } else {
            refreshFinalAmount()
        }

    }

    /**
     * Clicks the top widget; does nothing when none has been set.
     */
    override fun select() {
        topWidget?.performClick()
        return
    }

    override fun refreshTopWidget() {
    }

    /**
     * Enables the pay button once the info response has loaded.
     */
    override fun loadInfoResponse() {
        setButtonValidity(true)
    }

    @Subscribe
    fun onCollapsePaymentMethodEvent(collapsePaymentMethodEvent: CollapsePaymentMethodEvent?) {
    }

    override fun setButtonValidity(isEnabled: Boolean) {
        bottomWidget?.setButtonEnableDisable(isEnabled)
    }

    override fun setErrorMethod(listener: BnplEligibilityErrorListener?) {
        this.errorListener = listener
    }

    override fun setTopWidget(topWidget: PaymentMethodTopWidget?) {
        this.topWidget = topWidget
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
