/*
 * Shows the EMI payment method as a LinearLayout. It inflates a layout that holds a top header
 * widget and a bottom pay widget, registers with the event bus, and fetches the activity-scoped
 * PaymentSheetViewModel. setPaymentData has to run before the other callbacks, because it assigns
 * the lateinit payment method, parameters and listener, works out the amounts, and connects the
 * bottom widget's callbacks back to this view. loadInfoResponse fixes the gateway, checks the
 * amount against the EMI minimum to enable or disable paying, and shows any method alert.
 * onPayInitiated then copies the EMI order details into the shared CreateOrderAndProcessPayment
 * instance.
 */
package com.fsn.payments.widget_v2

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.infrastructure.api.response.EmiTenure
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.Emi
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PaymentActionListener
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.evleno.pg_facade.payu.PayUPaymentManager
import com.squareup.otto.Subscribe

class EMIPaymentWidgetV2 : LinearLayout, PaymentCallback<FinalAllPaymentMethod>, PayInitiatedListener, PaymentActionListener {

    lateinit var topWidget: PaymentMethodTopWidget
    lateinit var bottomWidget: PaymentMethodBottomWidget
    lateinit var bottomContainer: LinearLayout
    var amount: Double = 0.0
    /**
     * This is the order amount after offers. setPaymentData falls back to amount when the offer
     * gives none.
     */
    var finalOrderAmount: Double = 0.0
    var paymentGateway: String? = null
    lateinit var emiNotSupportedText: TextView
    lateinit var warningTextView: AppCompatTextView
    lateinit var finalPaymentMethod: FinalAllPaymentMethod
    var paymentInfoResponse: GetInfoForPaymentCreationResponse? = null
    lateinit var actionListener: PaymentWidgetActionListener
    lateinit var paymentParameters: PaymentParameters
    lateinit var viewModel: PaymentSheetViewModel
    /**
     * The observer is kept so that onDetachedFromWindow removes exactly the observer that
     * onAttachedToWindow added.
     */
    private var loadingObserver: DispatchingObserver? = null

    /**
     * initViews runs during construction, so the context must resolve to an AppCompatActivity,
     * otherwise the casts there throw.
     */
    constructor (context: Context, attrs: AttributeSet?): super(context, attrs) {
        initViews()
    }

    /**
     * When the wallet balance is sufficient, this returns with no change. Otherwise both
     * sub-widgets apply the check, and the bottom one also uses the current amounts, so this must
     * run after finalPaymentMethod and the amounts are set.
     */
    fun handleWalletCheck(event: NykaaWalletCheckEvent) {
        topWidget?.let {
            if (event.isSufficientBalance)
                return
            it.handleNykaaWalletCheck(this.finalPaymentMethod, event)
            bottomWidget.applyWalletCheck(finalPaymentMethod, event, amount, finalOrderAmount)
        }
    }

    /**
     * Pushes the gift card result into both sub-widgets with the same two amounts so that they
     * stay consistent.
     */
    override fun onPaymentStateChanged(giftCardResult: GiftCardResult?) {
        bottomWidget.setFinalPaymentMethod(
                finalPaymentMethod,
                giftCardResult,
                amount,
                finalOrderAmount
        )
        topWidget.bindPaymentMethod(
                finalPaymentMethod,
                giftCardResult,
                amount,
                finalOrderAmount
        )
    }

    /**
     * Re-checks the EMI minimum against the new amount. It does nothing when there is no cached
     * response or no extra params.
     */
    override fun onAmountChanged(previousAmount: Double, currentAmount: Double) {
        paymentInfoResponse?.let {
            it.paymentExtraParamsMap?.let { extraParams ->
                updateEmiMessage(currentAmount, extraParams.emi)
            }
        }
    }

    override fun refreshTopWidget() {
        // The last argument is true when amount is below emiMinLimit. For example, 2500 against
        // 3000 gives true. It is false when there is no EMI config.
        topWidget.bind(bottomContainer, finalPaymentMethod, null, paymentInfoResponse?.paymentExtraParamsMap?.emi?.let { amount < it.emiMinLimit } ?: false)
    }

    override fun setPaymentData(dataObject: FinalAllPaymentMethod, paymentParameters: PaymentParameters, dataObjectPosition: Int, actionListener: PaymentWidgetActionListener) {
        finalPaymentMethod = dataObject as FinalAllPaymentMethod
        this.paymentParameters = paymentParameters
        // Reads the cached payment-creation response from shared preferences. It can be null, and
        // the later uses guard for that.
        paymentInfoResponse = GetInfoForPaymentCreationSharedPreference(context).infoForPaymentCreationResponse
        // The no-cost EMI marker is only ever turned on here, never hidden.
        paymentInfoResponse?.let { pir ->
            pir.paymentExtraParamsMap?.let { ep ->
                if (ep.emi != null && ep.emi.isNoCostEmiAvailable) {
                    topWidget.setNoCostEmiVisible(pir.paymentExtraParamsMap.emi.isNoCostEmiAvailable)
                }
            }
        }
        topWidget.bindMethodDetails(finalPaymentMethod)
        topWidget.textViewMethodDescription?.let {
            it.text = PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.payment_method_emi_desc)
        }
        this.actionListener = actionListener
        this.amount = this.paymentParameters.amount
        // With no offer rule, or an offer whose finalOrderAmount is 0.0, this falls back to
        // amount. For example, amount 1200 with no offer gives finalOrderAmount 1200.
        finalOrderAmount = finalPaymentMethod.paymentOffersRule?.finalOrderAmount ?: 0.0
        if (finalOrderAmount==0.0) {
            finalOrderAmount = amount
        }
        // A pending wallet check is applied only after both amounts are set, because
        // handleWalletCheck passes them on to the bottom widget.
        actionListener.getNykaaWalletCheckEvent()?.let {
            handleWalletCheck(it)
        }
        bottomWidget.bindClickListener()

        // Routes the bottom widget's order, action and model-update callbacks back to this view
        // and the given listener.
        bottomWidget.let {
            it.orderCallback = this
            it.actionListener = this.actionListener
            it.multiModelUpdateListener = this
        }
    }

    /**
     * Writes the EMI order into the shared singleton. The interest-free EMI amount is
     * finalOrderAmount, the offer key becomes an empty string when there is no rule, and the final
     * amount is taken from the bottom widget's payableAmount.
     */
    override fun onPayInitiated() {
        val createOrderAndProcessPayment = CreateOrderAndProcessPayment.getInstance()
        val emiTenure: EmiTenure = EmiTenure()
        emiTenure.emiAmountWithoutInterest = finalOrderAmount
        createOrderAndProcessPayment.emiTenure = emiTenure
        val paymentMode = "emi"
        createOrderAndProcessPayment.paymentMode = paymentMode
        createOrderAndProcessPayment.paymentGateway = paymentGateway
        createOrderAndProcessPayment.offerKey = finalPaymentMethod?.paymentOffersRule?.ruleKey ?: ""
        createOrderAndProcessPayment.paymentOffersRule = finalPaymentMethod.paymentOffersRule
        createOrderAndProcessPayment.finalPaymentAmount = bottomWidget.payableAmount
    }

    override fun loadInfoResponse() {
        // The gateway is always set to payu for this method. onPayInitiated later copies it into
        // the order.
        paymentGateway = "payu"
        PayUPaymentManager.getInstance()
        paymentInfoResponse?.let {
            it.paymentExtraParamsMap?.let { extraParams ->
                updateEmiMessage(amount, extraParams.emi)
            }
        }

        refreshTopWidget()
        refreshAmounts()

        // The warning is shown only when the alert is not Active and both the message and the
        // method title are non-empty. The title replaces the <value> placeholder. With no alert at
        // all, the warning's visibility is left unchanged.
        finalPaymentMethod.paymentAlert?.let {
            var pName = ""
            if(it.status != PaymentAlert.PaymentAlertStatus.Active.status.toInt()){
                pName = PaymentLanguageHelper.getStringFromResourceId(context, finalPaymentMethod.paymentMethod.paymentMethodTitle, *arrayOf<Any>())
            }
            if(!TextUtils.isEmpty(it.message) && !TextUtils.isEmpty(pName)){
                warningTextView.visibility = View.VISIBLE
                warningTextView.text = it.message.replace("<value>", pName)
            }else{
                warningTextView.visibility = View.GONE
            }
        }
    }

    override fun refreshAmounts() {
        bottomWidget?.refreshPayButton(amount, finalOrderAmount)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The LiveData observation is tied to the host activity's lifecycle.
        val activity = context.findContext() as AppCompatActivity
        val observer = DispatchingObserver(this, 20)
        loadingObserver = observer
        viewModel.mutableIsLoading.observe(activity, observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the observer on detach stops the shared LiveData from holding a detached view.
        loadingObserver?.let { viewModel.mutableIsLoading.removeObserver(it) }
        loadingObserver = null
    }

    fun initViews() {
        // onDestroy undoes this registration when an OnDestroyEvent arrives.
        EventBus.getInstance().registerUnManagedObject(this)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflaterView = layoutInflater.inflate(AppResources.LayoutIds.layout_payment_widget_emi_v2, this, true)
        topWidget = inflaterView.findViewById(AppResources.IdRes.paymentMethodTopWidget)
        bottomWidget = inflaterView.findViewById(AppResources.IdRes.paymentMethodBottomWidget)
        bottomContainer = inflaterView.findViewById(AppResources.IdRes.linearLayoutBottomContainer)
        emiNotSupportedText = inflaterView.findViewById(AppResources.IdRes.tvMsgEmiNotSupported)
        warningTextView = inflaterView.findViewById(AppResources.IdRes.textViewWarning)
        // Because the ViewModel is scoped to the activity, every widget in that activity gets the
        // same PaymentSheetViewModel.
        viewModel = ViewModelProvider(context.findContext() as AppCompatActivity).get(
                PaymentSheetViewModel::class.java
        )
    }

    @Subscribe
    fun onDestroy(destroyEvent: OnDestroyEvent) {
        // The payment page is destroyed: this undoes the registration made in initViews.
        EventBus.getInstance().unregister(this)
    }

    @Subscribe
    fun onCollapsePaymentMethodEvent(event: CollapsePaymentMethodEvent) {
        topWidget.setCollapsed(bottomContainer)
    }

    /**
     * The limit check includes the minimum itself. For example, with emiMinLimit 3000, an amount
     * of 3000 shows the info message in the info colour and enables the button. An amount of 2999
     * switches to the error colour and disables the button, and it shows emiDisabledMsg only when
     * that is non-empty, otherwise the previous text stays.
     */
    fun updateEmiMessage(payableAmount: Double, emi: Emi) {
        val minimumLimit: Double = emi.emiMinLimit.toDouble()

        if (payableAmount >= minimumLimit) {
            emiNotSupportedText.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes2.paymentColorInfoLight))
            emiNotSupportedText.text = emi.emiInfoMsg
            emiNotSupportedText.visibility = View.VISIBLE
            setButtonValidity(true)
        } else {
            emiNotSupportedText.setTextColor(ContextCompat.getColor(context, AppResources.ColorRes2.paymentColorPaymentMethodsErrorMessage))
            emiNotSupportedText.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(emi.emiDisabledMsg)) {
                emiNotSupportedText.text = emi.emiDisabledMsg
            }
            setButtonValidity(false)
        }
    }

    /**
     * This constructor also calls initViews, so both construction paths register on the event bus
     * and inflate the layout.
     */
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    fun setButtonValidity(valid: Boolean) {
        bottomWidget.setButtonEnableDisable(valid)
    }

    /**
     * Selecting the method simulates a tap on the header, which runs its click handling.
     */
    override fun select() {
        topWidget.performClick()
    }
}
