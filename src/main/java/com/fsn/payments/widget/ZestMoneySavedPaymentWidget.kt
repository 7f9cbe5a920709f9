/*
 * Renders a saved ZestMoney payment option and gates its pay button on order amount and
 * eligibility. setPaymentData stores the saved method, reads the remote config minimum and
 * message, and works out the payable amount. onAmountChanged compares the current amount against
 * that minimum. A ZestMoneyEligibilityCheckEvent on the event bus asks paymentFlowHandler to check
 * eligibility, and the ZestMoneyEligibilityData response, also delivered through the bus, is
 * recorded in storedState and replayed into the message view and button. eligibilityChecked blocks
 * repeat checks and responses until the bottom widget is clicked, and onPayInitiated copies the
 * saved method and offer into the shared CreateOrderAndProcessPayment instance.
 */
package com.fsn.payments.widget

import com.fsn.payments.infrastructure.util.extension.gone
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.infrastructure.api.response.ZestMoneyEligibilityData
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.ZestMoneyEligibilityCheckEvent
import com.fsn.payments.infrastructure.util.CheckState
import com.fsn.payments.infrastructure.util.StoredState
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.model.ZestMoneyRemoteData
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PaymentActionListener
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.widget_v2.PaymentMethodTopWidget
import com.squareup.otto.Subscribe

class ZestMoneySavedPaymentWidget :
    LinearLayout,
    PaymentCallback<SavedPaymentMethodsInfo?>,
    PayInitiatedListener,
    PaymentActionListener {
    /**
     * Order amount taken from paymentParameters in setPaymentData.
     */
    private var paymentAmount: Double
    /**
     * Offer final amount when an offer rule gives a non-zero one, otherwise the same as
     * paymentAmount.
     */
    private var payableAmount: Double
    /**
     * Last amount seen, compared with minimumAmount to decide whether eligibility can be checked
     * and whether paying is allowed.
     */
    private var currentAmount: Double
    private var savedPaymentInfo: SavedPaymentMethodsInfo? = null
    private var paymentParameters: PaymentParameters? = null
    var paymentFlowHandler: PaymentWidgetActionListener? = null
    private var paymentOffersRule: PaymentOffersRule? = null
    private var bottomContainerView: View? = null
    private var paymentBottomWidget: PaymentMethodBottomWidget? = null
    private var paymentTopWidget: PaymentMethodTopWidget? = null
    private var eligibilityMessageView: AppCompatTextView? = null

    /**
     * Set once a matching eligibility response is handled; while true, no new check is requested
     * and later responses are ignored, until a bottom widget click clears it.
     */
    private var eligibilityChecked: Boolean = false
    /**
     * Defaults to 1000.0 in both constructors and is replaced by the remote config value in
     * setPaymentData.
     */
    private var minimumAmount: Double
    private var zestMessage: String? = null
    private var noCostEmiTag: Boolean = false
    /**
     * Holds the last eligibility message, button enabled flag and CheckState so
     * refreshEligibilityState can show them again after amount changes.
     */
    private val storedState = StoredState()
    internal var eligible = false
    /**
     * Assigned in the constructors before inflateView, which reads it to get the layout inflater.
     */
    private val context: Context

    /**
     * Both constructors set the same defaults; context must be assigned before inflateView runs,
     * or the inflater lookup would read an unset field.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paymentAmount = 0.0
        payableAmount = 0.0
        currentAmount = 0.0
        eligibilityChecked = false
        minimumAmount = 1000.0

        this.context = context
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paymentAmount = 0.0
        payableAmount = 0.0
        currentAmount = 0.0
        eligibilityChecked = false
        minimumAmount = 1000.0

        this.context = context
        inflateView()
    }

    /**
     * Handles an eligibility response only if none has been handled yet, the saved method's
     * payment mode is zest_money (any case), and the response is non-null. With saved phone "A", a
     * response for "B" is dropped, while a response with a null mobile number is accepted.
     */
    @Subscribe
    fun CheckZestMoneyEligibilityResponse(response: ZestMoneyEligibilityData?) {
        if (!eligibilityChecked) {
            val paymentInfo = savedPaymentInfo
            if ("zest_money".equals(
                    paymentInfo?.paymentMode,
                    ignoreCase = true
                ) && response != null
            ) {
                // Ignore responses that belong to another saved ZestMoney number
                if (response.mobileNumber != null && !response.mobileNumber.equals(paymentInfo?.zestPhone)) {
                    return
                }
                // Reset first so every outcome except a clean eligible response leaves the option
                // ineligible.
                eligible = false
                // An error gives Failure with the error's message and a disabled button; otherwise
                // isEligible picks Success with the button enabled, or Failure with it disabled.
                if (response.error == null) {
                    if (response.isEligible) {
                        storedState.previousMessage = response.message
                        storedState.previousButtonStateEnabled = true
                        storedState.previousState = CheckState.Success
                        eligible = true
                    } else {
                        storedState.previousMessage = response.message
                        storedState.previousButtonStateEnabled = false
                        storedState.previousState = CheckState.Failure
                    }
                } else {
                    storedState.previousMessage = response.error.message
                    storedState.previousButtonStateEnabled = false
                    storedState.previousState = CheckState.Failure
                }
                // Marked before refreshing so any duplicate response arriving later is ignored.
                eligibilityChecked = true
                refreshEligibilityState()
                refreshAmounts()
            }
        }
    }

    fun inflateView() {
        EventBus.getInstance().registerUnManagedObject(this)
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(
            R.layout.layout_payment_widget_saved_zestmoney,
            this,
            true
        )

        paymentBottomWidget =
            view.findViewById(R.id.paymentMethodBottomWidget)
        paymentTopWidget = view.findViewById(R.id.paymentMethodTopWidget)
        bottomContainerView = view.findViewById(R.id.bottomContainer)
        val tvWarning = view.findViewById<AppCompatTextView>(R.id.tvWarning)
        eligibilityMessageView =
            view.findViewById(R.id.tvZestEligibilityMsg)
    }

    /**
     * Pushes a gift card result to both widgets together with the order and payable amounts so
     * they recompute what they display.
     */
    override fun onPaymentStateChanged(giftCardResult: GiftCardResult?) {
        paymentBottomWidget?.setSavedPaymentMethod(
            savedPaymentInfo,
            giftCardResult,
            paymentAmount,
            payableAmount
        )
        paymentTopWidget?.bindSavedPaymentMethod(
            savedPaymentInfo,
            giftCardResult,
            paymentAmount,
            payableAmount
        )
    }

    /**
     * Example with minimumAmount 1000: currentAmount 999.5 shows zestMessage as a warning and
     * disables the button, while 1000 replays the stored eligibility state, and if no check has
     * run yet, also relabels the pay button as a check-eligibility action.
     */
    override fun onAmountChanged(payableAmount: Double, currentAmount: Double) {
        this.currentAmount = currentAmount
        if (!eligibilityChecked && minimumAmount <= currentAmount) {
            val payButtonText =
                resources.getString(R.string.check_eligibility_pay)
            setPayButtonText(payButtonText)
        }
        if (this.currentAmount >= minimumAmount) {
            refreshEligibilityState()
        } else if (this.currentAmount < minimumAmount) {
            showEligibilityMessage(zestMessage, false)
            setButtonValidity(false)
        }
    }

    /**
     * Binds the top widget against the bottom container only when that container was found, then
     * attaches the listener for offer rule selection.
     */
    override fun refreshTopWidget() {
        bottomContainerView?.let {
            paymentTopWidget?.bind(
                it,
                null,
                savedPaymentInfo
            )
        }
        if (paymentTopWidget != null) {
            paymentTopWidget?.setPaymentOfferBottomSheetCallback(ZestMoneyOffersRuleListener(this))
        }
    }

    override fun setPaymentData(
        paymentMethodInfo: SavedPaymentMethodsInfo?,
        paymentParameters: PaymentParameters,
        position: Int,
        listener: PaymentWidgetActionListener
    ) {
        savedPaymentInfo = paymentMethodInfo
        this.paymentParameters = paymentParameters
        GetInfoForPaymentCreationSharedPreference(context).infoForPaymentCreationResponse
        // Without remote config parameters, the earlier message, the 1000.0 default minimum and
        // the no-cost EMI flag stay as they were.
        if (paymentParameters != null && paymentParameters.remoteConfigParameters != null) {
            val zestMoneyRemoteData: ZestMoneyRemoteData =
                paymentParameters.remoteConfigParameters.getZestMoneyRemoteData()
            zestMessage = zestMoneyRemoteData.message
            minimumAmount = zestMoneyRemoteData.minAmount
            noCostEmiTag = zestMoneyRemoteData.noCostEmiTag
        }

        paymentTopWidget?.setNoCostEmiVisible(noCostEmiTag)
        // Fills the top widget with the ZestMoney icon, localized title, saved phone number and
        // offer, and disables it if the saved method carries a payment alert.
        paymentTopWidget?.let {
            it.imageViewMethodIcon
                ?.setImageDrawable(
                    context.resources.getDrawable(
                        R.drawable.ic_payment_method_zest_money_colored,
                        null
                    )
                )
            it.textViewMethodTitle?.text =
                PaymentLanguageHelper.getStringFromResourceValue("ZestMoney")
            it.textViewMethodDescription?.text = paymentMethodInfo?.zestPhone
            it.updatePaymentOffer(paymentMethodInfo?.getPaymentOffersRule())
            it.setDisabledStateIfDisableAlert(paymentMethodInfo?.paymentAlert)
        }
        paymentFlowHandler = listener
        paymentParameters?.let {
            paymentAmount = paymentParameters.getAmount()
        }
        paymentOffersRule = paymentMethodInfo?.getPaymentOffersRule()
        // Example: an offer final amount of 850 gives payableAmount 850; no rule or a final amount
        // of 0.0 falls back to paymentAmount, say 1200.
        payableAmount = paymentMethodInfo?.getPaymentOffersRule()?.getFinalOrderAmount() ?: 0.0
        if (payableAmount == 0.0) {
            payableAmount = paymentAmount
        }

        // Starts equal to payableAmount so minimum checks work before the first onAmountChanged
        // call.
        currentAmount = payableAmount

        // Each pay click clears eligibilityChecked so the next eligibility event triggers a fresh
        // check and its response is processed.
        paymentBottomWidget?.setOnClick {
            eligibilityChecked = false
            // true lets the bottom widget go on and submit the payment.
            true
        }
        // This widget serves as the bottom widget's order callback and multi-model update
        // listener, so pay initiation and amount changes come back here.
        paymentBottomWidget?.orderCallback = this
        paymentBottomWidget?.actionListener = listener
        paymentBottomWidget?.setMultiModelUpdateListener(this)
    }

    /**
     * Resets the shared order parameters first so values from an earlier payment don't carry over,
     * then fills in the saved ZestMoney details. offerKey becomes an empty string when there is no
     * offer rule, and the final amount comes from the bottom widget or 0.0 when it is missing.
     */
    override fun onPayInitiated() {
        val createOrderAndProcessPayment = CreateOrderAndProcessPayment.getInstance()
        createOrderAndProcessPayment.resetCreateOrderParams()
        createOrderAndProcessPayment.setSavedPayment(true)
        createOrderAndProcessPayment.paymentGateway = savedPaymentInfo?.getPaymentGateWay()
        createOrderAndProcessPayment.paymentMode = savedPaymentInfo?.getPaymentMode()
        createOrderAndProcessPayment.paymentInfo = savedPaymentInfo?.getPaymentDesc()
        createOrderAndProcessPayment.mobileNo = savedPaymentInfo?.getZestPhone()
        createOrderAndProcessPayment.savedPaymentMethodsInfo = savedPaymentInfo
        createOrderAndProcessPayment.offerKey = paymentOffersRule?.ruleKey ?: ""
        createOrderAndProcessPayment.paymentOffersRule = paymentOffersRule
        createOrderAndProcessPayment.finalPaymentAmount = paymentBottomWidget?.payableAmount ?: 0.0
    }

    /**
     * The button is enabled first and then disabled again when the amount is below the minimum, so
     * the order of these two steps decides the final state.
     */
    override fun loadInfoResponse() {
        setButtonValidity(true)
        if (currentAmount < minimumAmount) {
            showEligibilityMessage(zestMessage, false)
            setButtonValidity(false)
        }
        refreshTopWidget()
        refreshAmounts()
    }

    /**
     * Shows the order amount and payable amount on the pay button.
     */
    override fun refreshAmounts() {
        paymentBottomWidget?.refreshPayButton(paymentAmount, payableAmount)
    }

    /**
     * Collapses this option by handing its bottom container to the top widget.
     */
    @Subscribe
    fun onCollapsePaymentMethodsEvent(collapsePaymentMethodEvent: CollapsePaymentMethodEvent) {
        paymentTopWidget?.setCollapsed(bottomContainerView)
    }

    @Subscribe
    fun onNykaaWalletCheckedEvent(nykaaWalletCheckEvent: NykaaWalletCheckEvent) {
        // Wallet checks from other sections only apply when saved payments are forced to show on all
        if (nykaaWalletCheckEvent.isFromSavedPayments ||
            (!nykaaWalletCheckEvent.isFromSavedPayments &&
                paymentParameters?.isForceShowSavedPaymentsOnAll() == true)
        ) {
            // Only an insufficient wallet balance changes the widgets; a sufficient balance leaves
            // them as they are.
            if (!nykaaWalletCheckEvent.isSufficientBalance) {
                paymentBottomWidget?.applyWalletCheckForSaved(
                    savedPaymentInfo,
                    nykaaWalletCheckEvent,
                    paymentAmount,
                    payableAmount
                )
                paymentTopWidget?.onNykaaWalletCheck(nykaaWalletCheckEvent)
            }
        }
    }

    /**
     * Acts only on a non-null event with a flow handler set. Example: currentAmount 1500 against
     * minimum 1000 with no prior check requests a check with the saved phone, shows a neutral
     * loading message with no icon, and disables the button until the response arrives. If a check
     * already ran, nothing happens.
     */
    @Subscribe
    fun onZestMoneyEligibilityCheckEvent(zestMoneyEligibilityCheckEvent: ZestMoneyEligibilityCheckEvent?) {
        if (zestMoneyEligibilityCheckEvent != null && paymentFlowHandler != null) {
            if (!eligibilityChecked && minimumAmount <= currentAmount) {
                paymentFlowHandler?.checkZestMoneyEligibility(
                    currentAmount,
                    savedPaymentInfo?.getZestPhone()
                )
                eligibilityMessageView?.let {
                    it.text = PaymentLanguageHelper.getStringFromResourceId(
                        context,
                        R.string.payment_details_loading
                    )
                    it.setTextColor(
                        it.resources.getColor(
                            R.color.paymentColorInfoLight
                        )
                    )
                    it.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    it.setVisibility(VISIBLE)
                }
                setButtonValidity(false)
            }
        }
    }

    /**
     * Success and Failure show the stored message as eligible or not, UnChecked hides the message,
     * and other states leave it unchanged; in every case the button then takes the stored enabled
     * flag.
     */
    fun refreshEligibilityState() {
        when (storedState.previousState) {
            CheckState.Success -> showEligibilityMessage(
                storedState.previousMessage,
                true
            )

            CheckState.Failure -> showEligibilityMessage(
                storedState.previousMessage,
                false
            )

            CheckState.UnChecked -> eligibilityMessageView?.let { it.gone() }

            else -> {}
        }
        setButtonValidity(storedState.previousButtonStateEnabled)
    }

    /**
     * Always makes the message visible; the eligible flag picks a green tick and success color,
     * otherwise a warning icon and warning color, with the icon drawn at the start of the text.
     */
    fun showEligibilityMessage(message: String?, isEligible: Boolean) {
        eligibilityMessageView?.let {
            it.text = message
            it.setVisibility(VISIBLE)
        }
        if (isEligible) {
            eligibilityMessageView?.let {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_filled_green_tick,
                    0,
                    0,
                    0
                )
                it.setTextColor(
                    it.resources.getColor(
                        R.color.paymentColorSuccess
                    )
                )
            }
        } else {
            eligibilityMessageView?.let {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_diamond_warning_16dp,
                    0,
                    0,
                    0
                )
                it.setTextColor(
                    it.resources.getColor(
                        R.color.paymentColorPaymentMethodsWarningMessage
                    )
                )
            }
        }
    }

    private fun setPayButtonText(str: String?) {
        paymentBottomWidget?.let {
            it.setPayButtonText(str)
        }
    }

    /**
     * Selecting this option simulates a click on its top widget.
     */
    override fun select() {
        paymentTopWidget?.performClick()
    }

    fun setButtonValidity(isEnabled: Boolean) {
        paymentBottomWidget?.let {
            it.setButtonEnableDisable(isEnabled)
        }
    }

}
