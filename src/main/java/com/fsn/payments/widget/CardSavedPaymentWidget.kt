/*
 * Shows one saved card as a selectable payment option and prepares the payment request when the
 * user pays with it. setPaymentData must run first: it stores the saved method, parameters and
 * listener, reads the cached payment-creation response, and fills the header and pay button.
 * loadInfoResponse then gets or builds the card view provider, places its layout, checks whether
 * the card's BIN is down, and passes session data to the layout. When payment starts,
 * onPayInitiated copies this widget's state into the shared CreateOrderAndProcessPayment instance.
 * Event-bus subscriptions react to collapse and wallet-check events.
 */
package com.fsn.payments.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.fsn.payments.widget_v2.PaymentMethodTopWidget
import com.evleno.card_payments_proxy.SavedCardViewProvider
import com.evleno.card_payments_proxy.model.PaymentCreationDataProxy
import com.evleno.card_payments_proxy.model.SavedCardInfoProxy
import `in`.pellalor.pgwrapper.SavedCardLayout
import `in`.pellalor.pgwrapper.model.PaymentCreationData
import `in`.pellalor.pgwrapper.utils.PaymentUtils
import com.squareup.otto.Subscribe
import dagger.hilt.android.AndroidEntryPoint

/**
 * A LinearLayout subclass that acts as the payment callback for the bottom widget and as the
 * pay-initiated listener. A top widget holds the title, icon and offers, and a bottom container
 * holds the card layout and pay button.
 */
@AndroidEntryPoint
class CardSavedPaymentWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyle: Int = DEFAULT_FLAG) : HiltCustomLinearLayout(context, attrs, defStyle), PaymentCallback<SavedPaymentMethodsInfo?>, PayInitiatedListener {
    /**
     * Kept so the shared-preference helpers and the card view builder get the constructor's
     * context.
     */
    private val widgetContext: Context = context
    val bottomWidget: PaymentMethodBottomWidget?
    private val topWidget: PaymentMethodTopWidget?
    private var amount = 0.0
    /**
     * The card this widget shows. It is set in setPaymentData, and before that every null-safe
     * read of it yields null or false.
     */
    private var savedPaymentMethod: SavedPaymentMethodsInfo ?=null
    private var paymentParameters: PaymentParameters ?=null
    private val flContainer: FrameLayout?
    private var paymentCreationResponse: GetInfoForPaymentCreationResponse ?=null
    var paymentListener: PaymentWidgetActionListener ?=null
    private var clickHandler:CardSavedPaymentListener ?=null
    private var paymentOffersRule: PaymentOffersRule ?=null
    /**
     * Amount after the offer rule. It falls back to amount when there is no rule.
     */
    private var finalOrderAmount = 0.0
    private val bottomContainer: View?
    private val tvErrorMsg: AppCompatTextView?
    var savedCardLayout : SavedCardLayout ?=null

    /**
     * Card view provider, reused from the listener's cache when one exists for this card's token.
     */
    var cardPaymentProxy : SavedCardViewProvider ?=null

    init {
        EventBus.getInstance().registerUnManagedObject(this)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.layout_payment_widget_saved_card, this, true)
        bottomWidget = rootView.findViewById(R.id.paymentMethodBottomWidget)
        topWidget = rootView.findViewById(R.id.paymentMethodTopWidget)
        bottomContainer = rootView.findViewById(R.id.bottomContainer)
        val warningMsg = rootView.findViewById<AppCompatTextView>(R.id.tvWarning)
        tvErrorMsg = rootView.findViewById(R.id.tvErrorMsg)
        flContainer = rootView.findViewById(R.id.flContainer)
    }

    /**
     * The container is bound only when both views exist. The offers callback is set whenever
     * topWidget is non-null.
     */
    override fun refreshTopWidget() {
        if (bottomContainer != null && topWidget != null) {
            topWidget?.bind(bottomContainer, null, savedPaymentMethod)
        }
        topWidget?.setPaymentOfferBottomSheetCallback(CardOffersCallback(this))
    }

    /**
     * The title is the heading, a space, then the card-type label. A paymentMode equal to "cc" in
     * any case gets the "Credit Card" label. Every other mode, including null, gets "Debit Card".
     * With no heading, only the label is shown.
     */
    private fun setBankNameForSavedCard(SavedPaymentMethodsInfo: SavedPaymentMethodsInfo?) {
        if (!TextUtils.isEmpty(CommonUtils.checkStringEmptyAndNull(SavedPaymentMethodsInfo?.paymentModeHeading))) {
            if ("cc".equals(SavedPaymentMethodsInfo?.paymentMode, ignoreCase = true)) {
                topWidget?.textViewMethodTitle?.text = "${SavedPaymentMethodsInfo?.paymentModeHeading} ${PaymentLanguageHelper.getStringFromResourceValue(
                    "Credit Card"
                )}"
            } else {
                topWidget?.textViewMethodTitle?.text = "${SavedPaymentMethodsInfo?.paymentModeHeading} ${PaymentLanguageHelper.getStringFromResourceValue(
                    "Debit Card"
                )}"
            }
        } else if ("cc".equals(SavedPaymentMethodsInfo?.paymentMode, ignoreCase = true)) {
            topWidget?.textViewMethodTitle?.text = PaymentLanguageHelper.getStringFromResourceValue("Credit Card")
        } else {
            topWidget?.textViewMethodTitle?.text = PaymentLanguageHelper.getStringFromResourceValue("Debit Card")
        }
    }


    /**
     * Both widgets get the same gift-card result and amounts, and then the pay button is
     * recalculated from amount and finalOrderAmount.
     */
    override fun onPaymentStateChanged(giftCard: GiftCardResult?) {
        bottomWidget?.setSavedPaymentMethod(savedPaymentMethod, giftCard, amount, finalOrderAmount)
        topWidget?.bindSavedPaymentMethod(savedPaymentMethod, giftCard, amount, finalOrderAmount)
        refreshAmounts()
    }
    /**
     * Returns true only if all of these hold: the gateway matches the fixed gateway string,
     * ignoring case; binNO is non-empty; and binNO is in allBinDownList of the cached creation
     * response. It stays false until setPaymentData has loaded that response.
     */
    fun isBinDown(): Boolean {
        return if (!TextUtils.isEmpty(savedPaymentMethod?.paymentGateWay) && savedPaymentMethod?.paymentGateWay?.equals(
                "payu",
                ignoreCase = true
            ) == true && !TextUtils.isEmpty(savedPaymentMethod?.binNO) && paymentCreationResponse?.allBinDownList != null && paymentCreationResponse?.allBinDownList!!.contains(
                savedPaymentMethod?.binNO
            )
        ) {
            true
        } else false
    }



    /**
     * savedPaymentMethod is assigned first because isCvvLessEnabled, which is called next, reads
     * it.
     */
    override fun setPaymentData(paymentData: SavedPaymentMethodsInfo?, paymentParameters: PaymentParameters, invokingFrom: Int, listener: PaymentWidgetActionListener) {
        this.savedPaymentMethod = paymentData

        if(isCvvLessEnabled()) {
            topWidget?.tvCvvLessMessage?.visible()
            // Uses the card's own CVV-less message when it has one, otherwise the default string
            // resource.
            topWidget?.tvCvvLessMessage?.text = savedPaymentMethod?.cvvLessMessage ?: context?.getString(R.string.saved_card_default_cvv_less_message)
        }else {
            topWidget?.tvCvvLessMessage?.gone()
        }


        topWidget?.setCvvEnabled(isCvvLessEnabled())
        this.paymentParameters = paymentParameters
        this.clickHandler = CardSavedPaymentListener(this)
        paymentCreationResponse = GetInfoForPaymentCreationSharedPreference(widgetContext).infoForPaymentCreationResponse
        setBankNameForSavedCard(paymentData)
        if (topWidget != null) {
            // Shows the description without its first six characters. A ten-character description
            // shows its last four, and one of six or fewer shows as empty.
            topWidget?.textViewMethodDescription?.text = paymentData?.paymentDesc?.drop(6)
            topWidget?.textViewMethodDescription?.visible()
            topWidget?.updatePaymentOffer(paymentData?.paymentOffersRule)
            topWidget?.setDisabledStateIfDisableAlert(paymentData?.paymentAlert)
        }

        this.paymentListener = listener

        amount = paymentParameters?.amount ?: 0.0

        paymentOffersRule = paymentData?.paymentOffersRule
        // For example, amount 500.0 with a rule whose finalOrderAmount is 450.0 gives 450.0. With
        // no rule, it gives 500.0.
        finalOrderAmount = paymentData?.paymentOffersRule?.finalOrderAmount ?: amount

        bottomWidget?.setOnClick(clickHandler)
        bottomWidget?.orderCallback = this
        bottomWidget?.actionListener = listener

    }

    /**
     * The shared instance is reset first, so fields from an earlier payment cannot remain. Every
     * field is then filled from this widget.
     */
    override fun onPayInitiated() {
        CreateOrderAndProcessPayment.getInstance().apply {
            resetCreateOrderParams()
            savedPayment = true
            paymentGateway = savedPaymentMethod?.paymentGateWay
            paymentMode = savedPaymentMethod?.paymentMode
            paymentInfo = savedPaymentMethod?.paymentDesc
            savedPaymentMethodsInfo = savedPaymentMethod
            // With no offer rule, the key is an empty string and the discount is 0.0.
            offerKey = this@CardSavedPaymentWidget.paymentOffersRule?.ruleKey ?: ""
            paymentOffersRule = this@CardSavedPaymentWidget.paymentOffersRule
            offerDiscountAmount = this@CardSavedPaymentWidget.paymentOffersRule?.discountAmount ?: 0.0
            // Taken from the bottom widget's payable amount, or 0.0 if the bottom widget is
            // missing.
            finalPaymentAmount = bottomWidget?.payableAmount ?: 0.0
            pciEnabled = paymentCreationResponse?.isCardS2SFlowEnabled ?: false
            cvvLessEligible = isCvvLessEnabled()

        }
    }

    override fun refreshAmounts() {
        bottomWidget?.refreshPayButton(amount, finalOrderAmount)
    }

    /**
     * True only when the remote-config flag is on and the saved card is marked eligible. A null
     * card gives false.
     */
    fun isCvvLessEnabled(): Boolean{
        return RemoteConfigHelper.isCvvLessPaymentEnabled() && savedPaymentMethod?.isCvvLessEligible == true
    }






    /**
     * Asks the listener for a provider cached under the card's token, and builds a new one only
     * when none is returned.
     */
    override fun loadInfoResponse() {
        cardPaymentProxy = paymentListener?.getCardProxy(savedPaymentMethod?.token)
        if(cardPaymentProxy == null){
            val networkPreference = NetworkParametersSharedPreference(widgetContext)
            cardPaymentProxy = SavedCardViewProvider.SavedCardViewBuilder(widgetContext).apply {
                baseUrl = networkPreference.cardPCIBaseUrl
                domain = networkPreference.appDomain
                // The builder's amount comes from paymentParameters.netSaving, or 0.0 when it is
                // missing.
                amount = paymentParameters?.netSaving?.toDouble() ?: 0.0
                savedCardInfo = savedPaymentMethod.run {
                    // A null saved method yields a default SavedCardInfoProxy. Each null field is
                    // replaced by an empty string or an empty list.
                    this?.run {
                        SavedCardInfoProxy(
                            cardType ?: "",
                            paymentDesc ?: "",
                            expiryYear ?: "",
                            expiryMonth ?: "",
                            name ?: "",
                            binNO ?: "",
                            paymentGateWay ?: "",
                            paymentModeHeading ?: "",
                            paymentMode ?: "",
                            token ?: "",
                            offerKeys ?: emptyList(),
                            issueBankIconUrl ?: "",
                            networkTypeIconUrl ?: "",
                            last4 ?: ""
                        )
                    } ?: SavedCardInfoProxy()
                }
                callbackListener = CardProxyCallbacks(this@CardSavedPaymentWidget)
            }.build()

            // The cast is non-nullable, so getView must return a SavedCardLayout here.
            savedCardLayout = cardPaymentProxy?.getView() as SavedCardLayout
            flContainer?.addView(savedCardLayout)
            // With CVV-less payment, the card layout is attached but hidden.
            flContainer?.visibility = if(isCvvLessEnabled()) View.GONE else View.VISIBLE
        }else{
            flContainer?.let {
                savedCardLayout = cardPaymentProxy?.getView() as SavedCardLayout

                // An Android view can have only one parent, and addView throws if the cached
                // layout is still attached elsewhere. It is detached first.
                if(savedCardLayout?.parent != null){
                    (savedCardLayout?.parent as ViewGroup ).removeView(savedCardLayout)
                }

                it.addView(savedCardLayout)
                it.visibility = if(isCvvLessEnabled()) View.GONE else View.VISIBLE
            }
        }

        // The provider is stored under the token, so a later call takes the cached branch above.
        paymentListener?.saveCardProxy(savedPaymentMethod?.token, cardPaymentProxy)


        // The button is enabled first and disabled again below only when the BIN is down, so the
        // BIN check wins.
        setButtonValidity(true)

        bottomWidget?.setPayButtonHeight(48)

        //here check if bin is down
        if (isBinDown()) {
            tvErrorMsg?.visible()
            tvErrorMsg?.text = PaymentLanguageHelper.getStringFromResourceId(
                widgetContext, R.string.payment_bin_down_error_msg
            )
            setButtonValidity(false)
        } else {
            tvErrorMsg?.gone()
        }


        cardPaymentProxy?.let {
            // Resource 0 clears the icon when the provider has no card layout. Otherwise the icon
            // is the front image for the card type.
            val cardExistIconRes = if(it.savedCardLayout != null) {
                PaymentUtils.PaymentHelper.cardTypeOf(savedPaymentMethod?.cardType).frontResource
            } else 0
            topWidget?.imageViewMethodIcon?.setImageResource(cardExistIconRes)
        }

        refreshTopWidget()
        refreshAmounts()

        // Session data reaches the card layout only when both token and sessionRefId are non-null.
        // Otherwise the layout keeps what it had.
        val token = paymentCreationResponse?.token
        val sessionRefId = paymentCreationResponse?.sessionRefId
        paymentCreationResponse?.run {
            if(token != null && sessionRefId != null){
                val lottieUrlPci = paymentCreationResponse?.paymentExtraParamsMap?.lottie_url_pci
                cardPaymentProxy?.let {

                    val paymentCreationData = PaymentCreationDataProxy(
                        token,
                        paymentCreationResponse?.tokenExpiryTime,
                        sessionRefId,
                        lottieUrlPci,
                        isCardS2SFlowEnabled ?: false
                    )

                    // The values are copied field by field from the proxy model into the gateway
                    // wrapper's model.
                    it.savedCardLayout?.paymentCreationData = PaymentCreationData(
                            paymentCreationData.token,
                            paymentCreationData.tokenExpiryTime,
                            paymentCreationData.sessionRefId,
                            paymentCreationData.lottieUrlPci,
                            paymentCreationData.isCardS2SFlowEnabled,
                        )
                }
            }
        }

    }

    /**
     * The single place where this widget enables or disables the pay button.
     */
    fun setButtonValidity(isValid: Boolean)
    {
        bottomWidget?.setButtonEnableDisable(isValid)
    }



    /**
     * Any collapse event on the bus collapses this widget's bottom container.
     */
    @Subscribe
    fun onCollapsePaymentMethodsEvent(event: CollapsePaymentMethodEvent) {
        topWidget?.setCollapsed(bottomContainer)
    }

    @Subscribe
    fun onNykaaWalletCheckedEvent(event: NykaaWalletCheckEvent) {
        // Returns early unless the event comes from saved payments or the parameters force saved
        // payments on all. After that, only an insufficient wallet balance changes the widgets.
        if (!event.isFromSavedPayments && !event.isFromSavedPayments && paymentParameters?.isForceShowSavedPaymentsOnAll != true) {
            return
        }
        if (!event.isSufficientBalance)  {
            bottomWidget?.applyWalletCheckForSaved(
                    savedPaymentMethod, event, amount, finalOrderAmount
            )
            topWidget?.onNykaaWalletCheck(event)
        }
    }

    /**
     * Selection reuses the top widget's own click handling.
     */
    override fun select() {
        topWidget?.performClick()
    }



    companion object {
        /**
         * Default style passed to the parent constructor when defStyle is omitted.
         */
        const val DEFAULT_FLAG = 0
    }
}
