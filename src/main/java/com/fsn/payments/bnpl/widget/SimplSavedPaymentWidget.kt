/*
 * Shows a saved Simpl pay-later method as a payment-page row and gates its pay button on a Simpl
 * eligibility check. The row inflates a top header and a bottom pay widget, and setPaymentData
 * fills them from SavedPaymentMethodsInfo and PaymentParameters. Eligibility runs over the event
 * bus: a BnplEligibilityCheckEvent flagged isFromSaved shows loading and asks the action listener
 * to check. The BaseCheckEligibilityModel answer, when also flagged isFromSaved, is stored in
 * storedState and drives the warning text and the pay button. onPayInitiated copies the saved
 * method, its offer and the payable amount into the shared CreateOrderAndProcessPayment instance.
 * The row registers on the bus in initViews and unregisters on OnDestroyEvent.
 */
package com.fsn.payments.bnpl.widget

import com.fsn.nds.app.ui.commonviews.DeferredProvider
import com.fsn.payments.offers_revamp.contract.RuleSelectionListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.bnpl.model.BaseCheckEligibilityModel
import com.fsn.payments.bnpl.model.CheckEligibilityModel
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.BnplEligibilityCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent
import com.fsn.payments.infrastructure.util.CheckState
import com.fsn.payments.infrastructure.util.StoredState
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PaymentActionListener
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.fsn.payments.widget_v2.PaymentMethodTopWidget
import com.squareup.otto.Subscribe

class SimplSavedPaymentWidget : LinearLayout, PaymentCallback<SavedPaymentMethodsInfo?>,
    PayInitiatedListener, PaymentActionListener {
    /**
     * savedPaymentInfo, paymentParameters and paymentCallback stay null until setPaymentData runs,
     * so bus events that arrive earlier see no phone and reach no listener.
     */
    private var savedPaymentInfo: SavedPaymentMethodsInfo? = null
    private var paymentParameters: PaymentParameters? = null
    private var paymentCallback: PaymentWidgetActionListener? = null

    /**
     * amount is the order amount, from paymentParameters or onAmountChanged. finalOrderAmount is
     * the total after the saved offer. displayAmount is the figure sent with eligibility checks
     * and loading callbacks.
     */
    private var amount: Double = 0.0
    private var finalOrderAmount: Double = 0.0
    private var displayAmount: Double = 0.0
    private var offersRule: PaymentOffersRule? = null
    private var bottomWidget: PaymentMethodBottomWidget? = null
    private var topWidget: PaymentMethodTopWidget? = null
    private var bottomContainer: View? = null
    private var warningText: AppCompatTextView? = null


    /**
     * Read from remote config's bnplRemoteData in setPaymentData; it stays false when no remote
     * parameters are present.
     */
    private var noCostEmiTag = false


    /**
     * Becomes true only when a saved-row eligibility answer carries status code 7005; no shown
     * code sets it back to false.
     */
    internal var eligibilityPassed = false
    /**
     * Holds the last eligibility message, the button enabled flag and the CheckState, so
     * loadInfoResponse can restore the button.
     */
    private val storedState = StoredState()
    /**
     * The last check event handled, kept so that repeated deliveries of the same instance are
     * skipped.
     */
    private var lastEligibilityEvent: BnplEligibilityCheckEvent? = null
    /**
     * Shadows the View's own context; both constructors assign it before initViews, which reads it
     * to get the layout inflater.
     */
    private val context: Context


    /**
     * Only the two constructors that take an AttributeSet exist, which is the form that layout
     * inflation uses.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
        initViews()
    }

    /**
     * Updates only amount and displayAmount; finalOrderAmount keeps its setPaymentData value, so
     * refreshAmounts still shows the earlier offer total.
     */
    override fun onAmountChanged(amount: Double, displayAmount: Double) {
        this.amount = amount
        this.displayAmount = displayAmount
    }


    /**
     * Binding needs bottomContainer, so it is skipped when the layout lacks it, while the offer
     * sheet listener is set either way. A chosen rule reaches paymentCallback and is dropped if
     * setPaymentData has not run yet.
     */
    override fun refreshTopWidget() {
        val paymentMethodOffersWidgetV2 = topWidget
        if (bottomContainer != null) {
            paymentMethodOffersWidgetV2?.bind(bottomContainer!!, null, savedPaymentInfo)
        }
        paymentMethodOffersWidgetV2?.setPaymentOfferBottomSheetCallback(object : RuleSelectionListener {
            override fun onRuleSelected(offersRule: PaymentOffersRule) {
                paymentCallback?.showPaymentOfferInfo(offersRule)
            }
        })
    }

    override fun setPaymentData(
        savedPaymentInfo: SavedPaymentMethodsInfo?,
        paymentParameters: PaymentParameters,
        currentRevertAmount: Int,
        actionListener: PaymentWidgetActionListener
    ) {

        topWidget?.forSavedScreen = true

        this.savedPaymentInfo = savedPaymentInfo

        this.paymentParameters = paymentParameters

        GetInfoForPaymentCreationSharedPreference(context).infoForPaymentCreationResponse
        val remoteParams = paymentParameters?.remoteConfigParameters
        remoteParams?.let {
            val bnplRemoteData = it.bnplRemoteData
            bnplRemoteData.message
            bnplRemoteData.minAmount
            // noCostEmiTag keeps its previous value when remoteConfigParameters is null; its
            // visibility is pushed to the header right after.
            noCostEmiTag = bnplRemoteData.noCostEmiTag
        }

        topWidget?.let {
            it.setNoCostEmiVisible(noCostEmiTag)
        }

        topWidget?.apply {

            // The header shows the Simpl icon, a localized title and the saved Simpl phone as its
            // description, then applies the saved offer and any disable alert.
            imageViewMethodIcon?.setImageDrawable(
                this@SimplSavedPaymentWidget.context.resources.getDrawable(
                    AppResources.DrawableRes.ic_simpl,
                )
            )
            textViewMethodTitle?.text = PaymentLanguageHelper.getStringFromResourceValue("SIMPL")
            textViewMethodDescription?.text = savedPaymentInfo?.simplPhone
            updatePaymentOffer(savedPaymentInfo?.paymentOffersRule)
            setDisabledStateIfDisableAlert(savedPaymentInfo?.paymentAlert)
        }



        // Stored here and used later for eligibility requests, offer info and the loading
        // callback.
        paymentCallback = actionListener

        // Overwrites any amount set earlier by onAmountChanged.
        paymentParameters?.let {
            amount = it.amount
        }

        offersRule = savedPaymentInfo?.paymentOffersRule
        // Example: amount 500.0 with a saved rule whose finalOrderAmount is 450.0 gives 450.0; no
        // rule, or a rule with 0.0, gives 500.0 through the check below.
        finalOrderAmount = savedPaymentInfo?.paymentOffersRule?.finalOrderAmount ?: amount
        if (finalOrderAmount == 0.0) {
            finalOrderAmount = amount
        }
        // displayAmount follows the offer-adjusted total, so the eligibility check asks about the
        // amount after the offer.
        displayAmount = finalOrderAmount

        bottomWidget?.apply {

            setOnClick(DeferredProvider(this@SimplSavedPaymentWidget, 4) as () -> Boolean)

            // The bottom widget reports back to this widget and to the same action listener that
            // setPaymentData received.
            orderCallback = this@SimplSavedPaymentWidget
            this.actionListener = actionListener
            setMultiModelUpdateListener(this@SimplSavedPaymentWidget)

        }
        // The loading state, which disables the pay button, is shown on every bind until one check
        // has passed.
        if (!eligibilityPassed) {
            showLoadingState()
        }

    }

    /**
     * Fills the shared CreateOrderAndProcessPayment instance for a saved Simpl payment;
     * resetCreateOrderParams runs first so values left by another method are cleared before these
     * setters run.
     */
    override fun onPayInitiated() {
        val creatOrderAndProcessPayment: CreateOrderAndProcessPayment =
            CreateOrderAndProcessPayment.getInstance()
        creatOrderAndProcessPayment.resetCreateOrderParams()
        creatOrderAndProcessPayment.setSavedPayment(true)
        creatOrderAndProcessPayment.setPaymentGateway(savedPaymentInfo?.paymentGateWay)
        creatOrderAndProcessPayment.setPaymentMode(savedPaymentInfo?.paymentMode)
        // The saved Simpl phone serves as both the payment info and the mobile number.
        creatOrderAndProcessPayment.setPaymentInfo(savedPaymentInfo?.simplPhone)
        creatOrderAndProcessPayment.setMobileNo(savedPaymentInfo?.simplPhone)
        creatOrderAndProcessPayment.setSavedPaymentMethodsInfo(savedPaymentInfo)
        // Without an offer rule, the key is an empty string and the discount is 0.0.
        creatOrderAndProcessPayment.setOfferKey(if (offersRule?.ruleKey != null) offersRule?.ruleKey else "")
        creatOrderAndProcessPayment.setPaymentOffersRule(if (offersRule != null) offersRule else null)
        creatOrderAndProcessPayment.setOfferDiscountAmount(if (offersRule != null) offersRule?.discountAmount!!.toDouble() else 0.0)
        // 0.0 when bottomWidget is absent.
        creatOrderAndProcessPayment.finalPaymentAmount = bottomWidget?.payableAmount ?: 0.0
    }

    /**
     * Restores the button state of the latest eligibility check (enabled while unchecked), wires
     * the offer sheet, then redraws the pay button with the current amounts.
     */
    override fun loadInfoResponse() {
        setButtonValidity(storedState.previousButtonStateEnabled)
        refreshTopWidget()
        refreshAmounts()
    }

    /**
     * Redraws the pay button from the base amount and the offer total.
     */
    override fun refreshAmounts() {
        bottomWidget?.refreshPayButton(amount, finalOrderAmount)
    }

    /**
     * The header and the pay widget both get the same gift card result, which may be null, along
     * with the current amounts.
     */
    override fun onPaymentStateChanged(giftCardResult: GiftCardResult?) {
        bottomWidget?.setSavedPaymentMethod(
            savedPaymentInfo,
            giftCardResult,
            amount,
            finalOrderAmount
        )
        topWidget?.bindSavedPaymentMethod(
            savedPaymentInfo,
            giftCardResult,
            amount,
            finalOrderAmount
        )
    }

    @Subscribe
    fun onDestroy(destroyEvent: OnDestroyEvent) {
        // The payment page is destroyed: this undoes the registration made in initViews.
        EventBus.getInstance().unregister(this)
    }

    /**
     * Handles only answers flagged isFromSaved, so answers for other rows are ignored; a null
     * answer or a null eligibilityModel changes nothing. Success with code 7005 stores Success and
     * enables the button. Success with any other code stores Failure with the data's message. An
     * unsuccessful call stores Failure with the model's own message.
     */
    @Subscribe
    fun checkSimplMoneyEligibilityResponse(checkEligibilityModel: BaseCheckEligibilityModel?) {
        if (checkEligibilityModel != null && checkEligibilityModel.isFromSaved) {
            val model = checkEligibilityModel.eligibilityModel
            if (model != null) {
                if (model.success) {
                    val data = model.data as CheckEligibilityModel?
                    if ("7005" == data?.eligibilityStatusCode) {
                        // The non-null cast holds here because matching the status code above
                        // requires data to be non-null.
                        val message = (model.data as CheckEligibilityModel).eligibilityMessage
                        val state = CheckState.Success
                        with(storedState) {
                            previousMessage = message
                            previousButtonStateEnabled = true
                            previousState = state
                        }
                        setButtonValidity(true)
                        eligibilityPassed = true // ✅ Mark eligibility as successful
                    } else {
                        val message = (model.data as CheckEligibilityModel?)?.eligibilityMessage
                        val state = CheckState.Failure
                        with(storedState) {
                            previousMessage = message
                            previousButtonStateEnabled = false
                            previousState = state
                        }
                        setButtonValidity(false)
                    }
                } else {
                    val message = model.message
                    val state = CheckState.Failure
                    with(storedState) {
                        previousMessage = message
                        previousButtonStateEnabled = false
                        previousState = state
                    }
                    setButtonValidity(false)
                }
                // storedState now holds Success or Failure. The message is drawn only when
                // warningText exists, and the button was already set above either way.
                when (storedState.previousState) {
                    CheckState.Success -> {
                        warningText?.let {
                            showWarningMessage(storedState.previousMessage, true)
                            setButtonValidity(true)
                        }

                    }

                    CheckState.Failure -> {
                        warningText?.let {
                            showWarningMessage(storedState.previousMessage, false)
                            setButtonValidity(false)
                        }

                    }

                    CheckState.UnChecked -> {
                        warningText?.let {
                            it.visibility = GONE
                            setButtonValidity(true)

                        }

                    }

                    else -> {}
                }
                // The pay button amounts are redrawn after every handled answer.
                refreshAmounts()
            }
        }
    }

    /**
     * Compares by identity, so the same event instance delivered again shows loading and asks
     * Simpl (as the saved row's check) only once. A distinct but equal instance triggers it again.
     */
    @Subscribe
    fun onBnplEligibilityCheckEvent(mobileNumberEvent: BnplEligibilityCheckEvent) {
        if (lastEligibilityEvent !== mobileNumberEvent && mobileNumberEvent.isFromSaved) {
            lastEligibilityEvent = mobileNumberEvent
            showLoadingState()
            // displayAmount is the offer-adjusted total from setPaymentData, or the last value
            // given to onAmountChanged.
            paymentCallback?.checkSimplEligibility(true, displayAmount, savedPaymentInfo?.simplPhone)
        }
    }

    @Subscribe
    fun onCollapsePaymentMethodsEvent(event: CollapsePaymentMethodEvent) {
        // Folds the header over bottomContainer whenever any collapse event arrives.
        topWidget?.setCollapsed(bottomContainer)
    }

    @Subscribe
    fun onNykaaWalletCheckedEvent(event: NykaaWalletCheckEvent) {
        // && binds tighter than ||, so the handler acts for saved-payment events, or for any event
        // when the parameters force saved payments to show on all screens.
        if (event.isFromSavedPayments || paymentParameters != null && paymentParameters!!.isForceShowSavedPaymentsOnAll) {
            // Only an insufficient wallet balance reaches the widgets. showLoadingState then
            // leaves the pay button disabled until an eligibility answer or loadInfoResponse
            // enables it again.
            if (!event.isSufficientBalance) {
                bottomWidget?.applyWalletCheckForSaved(savedPaymentInfo, event,amount,finalOrderAmount)
                topWidget?.onNykaaWalletCheck(event)
                showLoadingState()
            }
        }
    }


    /**
     * Registers on the event bus before inflating, and onDestroy undoes this. With attachToRoot
     * true, inflate adds the layout to this widget and returns this widget, so the lookups search
     * its children.
     */
    fun initViews() {
        EventBus.getInstance().registerUnManagedObject(this)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = layoutInflater.inflate(AppResources.LayoutIds.layout_payment_widget_saved_simpl, this, true)

        bottomWidget = view.findViewById(AppResources.IdRes.paymentMethodBottomWidget)
        topWidget = view.findViewById(AppResources.IdRes.paymentMethodTopWidget)
        bottomContainer = view.findViewById(AppResources.IdRes.bottomContainer)
        view.findViewById<AppCompatTextView>(AppResources.IdRes.tvWarning)
        warningText = view.findViewById(AppResources.IdRes.tvZestEligibilityMsg)

    }


    /**
     * The loading callback fires only when the action listener also implements BnplWidgetListener.
     * The warning text becomes a loading note in the info color with no icon, and the pay button
     * is disabled.
     */
    fun showLoadingState() {

        val stateMobileNumber = savedPaymentInfo?.simplPhone
        val isLoading = true
        val amountToDisplay = displayAmount

        (paymentCallback as? BnplWidgetListener)?.apply {
            showLoading(isLoading, amountToDisplay, stateMobileNumber)
        }
        warningText?.let {
            it.text = PaymentLanguageHelper.getStringFromResourceId(
                context, AppResources.StringRes.payment_details_loading
            )
            it.setTextColor(it.resources.getColor(AppResources.ColorRes.paymentColorInfoLight))
            it.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            it.visibility = VISIBLE
        }
        setButtonValidity(false)
    }


    /**
     * Success draws a green tick in the success color, and anything else a warning icon in the
     * warning color; nothing happens without warningText.
     */
    fun showWarningMessage(warningMessage: String?, isSuccess: Boolean) {
        warningText?.let {
            it.text = warningMessage
            it.visibility = VISIBLE
        }

        if (isSuccess) {
            warningText?.let {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    AppResources.DrawableRes.ic_filled_green_tick, 0, 0, 0
                )
                it.setTextColor(it.resources.getColor(AppResources.ColorRes.paymentColorSuccess))
            }
        } else {
            warningText?.let {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    AppResources.DrawableRes.ic_diamond_warning_16dp, 0, 0, 0
                )
                it.setTextColor(
                    it.resources.getColor(AppResources.ColorRes.paymentColorPaymentMethodsWarningMessage)
                )
            }
        }
    }


    private fun setPayButtonText(buttonText: String?) {
        if(bottomWidget!=null){
            bottomWidget!!.setPayButtonText(buttonText)
        }
    }


    /**
     * Does nothing when the layout has no bottom widget.
     */
    fun setButtonValidity(isEnabled: Boolean) {
        bottomWidget?.setButtonEnableDisable(isEnabled)
    }

    /**
     * Selects the row by simulating a tap on its header.
     */
    override fun select() {
        topWidget?.performClick()
    }

    private object SimplWidgetDefaults {

    }


}
