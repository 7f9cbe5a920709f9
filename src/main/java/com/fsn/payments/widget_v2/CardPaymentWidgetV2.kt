/*
 * Shows the card payment option on the payment sheet. It has a collapsible header widget, a body
 * that holds a card-entry layout owned by a FreshCardController, and a bottom widget with the pay
 * button. setPaymentData stores the method, parameters and listener, and it must run before
 * loadInfoResponse. loadInfoResponse builds or reuses the controller through the listener, fills
 * texts, presets the save-card box, shows alerts and may start offer validation. Validation goes
 * out through the listener's fetchOffers and returns in onOffersInfo, which updates offerRule,
 * offerKey and the amounts. onPayInitiated copies the collected card state into the shared order
 * singleton.
 */
package com.fsn.payments.widget_v2

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.builder.PaymentParameters
import com.fsn.payments.enums.UserIntentType
import com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest
import com.fsn.payments.infrastructure.api.response.GetCardType
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.BankOfferAppliedEvent
import com.fsn.payments.infrastructure.eventbus.events.CollapsePaymentMethodEvent
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.OnDestroyEvent
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.findNonNullContext
import com.fsn.payments.infrastructure.util.setSetSpannableToDiscountAmountMessage
import com.fsn.payments.infrastructure.util.storage.GetInfoForPaymentCreationSharedPreference
import com.fsn.payments.infrastructure.util.storage.NetworkParametersSharedPreference
import com.fsn.payments.model.CardsRemoteData
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.fsn.payments.viewmodel_v2.PaymentCardViewModel
import com.fsn.payments.viewmodel_v2.PaymentSheetViewModel
import com.fsn.payments.viewmodel_v2.PaymentStatusViewModel
import com.fsn.payments.widget.PaymentMethodBottomWidget
import com.fsn.payments.main.fragment.PaymentOptionsSheet
import com.fsn.payments.payment.PayInitiatedListener
import com.fsn.payments.payment.PaymentCallback
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.offers_revamp.contract.OffersInfoCallback
import com.fsn.payments.offers_revamp.model.PaymentOfferValidateModel
import com.fsn.payments.viewmodel.provider.GiftCardResult
import com.evleno.card_payments_proxy.FreshCardController
import com.evleno.card_payments_proxy.FreshCardCallbackAdapter
import com.evleno.card_payments_proxy.PaymentImageLoaderAdapter
import com.evleno.card_payments_proxy.model.CardRemoteConfigDataProxy
import com.evleno.card_payments_proxy.model.CardTypeInfoProxy
import com.evleno.card_payments_proxy.model.PaymentCreationDataProxy
import com.squareup.otto.Subscribe
import dagger.hilt.android.AndroidEntryPoint
import `in`.pellalor.pgwrapper.FreshCardLayout
import `in`.pellalor.pgwrapper.CardPaymentImageHolder
import `in`.pellalor.pgwrapper.model.CardRemoteConfigData
import `in`.pellalor.pgwrapper.model.CardTypeInfo
import `in`.pellalor.pgwrapper.model.OfferValidateResponseDTO
import `in`.pellalor.pgwrapper.model.PaymentCreationData
import java.util.Locale

/**
 * The one instance plays three roles. It is the bottom widget's orderCallback, so gift-card
 * results reach onPaymentStateChanged. It is a pay-initiated listener. It is also the
 * OffersInfoCallback passed to fetchOffers.
 */
@AndroidEntryPoint
class CardPaymentWidgetV2 : HiltInjectableLinearLayout, PaymentCallback<FinalAllPaymentMethod?>,
    PayInitiatedListener, OffersInfoCallback {

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Every assignment to offerRule in this class is followed by a call to this method, so
         * offerKey always tracks the current rule.
         */
        @JvmStatic
        fun refreshOfferKey(widget: CardPaymentWidgetV2) { widget.getOfferKey() }
    }

    /**
     * Set only when this widget built the controller itself. It stays null when the listener
     * supplies an existing controller, and it is cleared on detach.
     */
    var freshCardLayout: FreshCardLayout? = null
    /**
     * Selection goes through a click on the header, so it takes the same path as a user tap.
     */
    override fun select() { paymentMethodTopWidget.performClick() }
    /**
     * All three view models come from the hosting activity's ViewModelProvider in initViews, so
     * they are shared with anything else in that activity that asks for the same classes.
     */
    lateinit var paymentOfferViewModel: PaymentSheetViewModel
    lateinit var bankOfferViewModel: PaymentStatusViewModel
    lateinit var cardViewModel: PaymentCardViewModel
    /**
     * Receives the card layout in loadInfoResponse when this widget creates the controller.
     */
    var cardContainer: FrameLayout? = null
    var paymentParameters: PaymentParameters? = null
    var paymentCreationResponse: GetInfoForPaymentCreationResponse? = null
    lateinit var paymentMethodTopWidget: PaymentMethodTopWidget
    lateinit var paymentMethodBottomWidget: PaymentMethodBottomWidget
    lateinit var bottomContainer: LinearLayout
    var selectedPaymentMethod: FinalAllPaymentMethod? = null
    lateinit var bankDownMessage: AppCompatTextView
    var paymentCallback: PaymentWidgetActionListener? = null
    /**
     * The amount after a validated offer. It equals amount whenever offerRule has no
     * finalOrderAmount, and refreshAmounts recomputes it.
     */
    var finalAmount = 0.0
    lateinit var defaultSavedCardMsg: AppCompatTextView
    lateinit var weAcceptText: AppCompatTextView
    lateinit var bankOfferText: AppCompatTextView
    lateinit var warningText: AppCompatTextView
    var cardSavePending = false
    var cardCheckPending = false
    var pendingFlag = false
    /**
     * Lower-cased card type from cardTypeEvent, for example "CC" becomes "cc". validateOffers
     * upper-cases it again for the request and expects it to be set. onPayInitiated falls back to
     * "cc" when it is empty.
     */
    var paymentMode: String? = null
    /**
     * Rebinds the header against the bottom container, passing null as the third argument.
     */
    override fun refreshTopWidget() {
        paymentMethodTopWidget.bind(bottomContainer, selectedPaymentMethod, null)
    }

    var cardValidFlag = false
    @Subscribe
    fun onDestroy(destroyEvent: OnDestroyEvent) {
        // The payment page is destroyed: this undoes the registration made in initViews.
        EventBus.getInstance().unregister(this)
    }

    /**
     * A null event is ignored. Otherwise the five fields are copied into a proxy model and then
     * into the layout's own CardTypeInfo. Only then are they handed to the card layout.
     */
    @Subscribe
    fun cardTypeEvent(type: GetCardType?) {
        if (type == null) { return }
        paymentMode = type.type.lowercase(Locale.getDefault())
        val finalCardType = CardTypeInfoProxy(
            type.bin, type.type, type.networkType, type.issuerBankIconUrl,
            type.networkTypeIconUrl
        )
        // Before loadInfoResponse, or after detach, there is no controller, so the event only
        // updates paymentMode.
        if(cardPaymentProxy != null)
            cardPaymentProxy?.cardLayout?.consumeCardTypeApiResponse(CardTypeInfo(finalCardType.bin, finalCardType.type, finalCardType.networkType,
                finalCardType.issuerBankIconUrl, finalCardType.networkTypeIconUrl)
            )
    }

    /**
     * Example: amount 1000 and a rule with finalOrderAmount 900 give finalAmount 900. With no
     * rule, finalAmount is 1000. The pay button is refreshed with both values.
     */
    override fun refreshAmounts() {
        if (this::paymentMethodBottomWidget.isInitialized) {
            finalAmount = if(offerRule?.finalOrderAmount !=null) {
                offerRule?.finalOrderAmount!!
            } else amount
            paymentMethodBottomWidget.refreshPayButton(amount, finalAmount)
        }
    }
    var cardsRemoteData: CardsRemoteData? = null
    var disableButton = false
    /**
     * Requires setPaymentData to have run first, because paymentCallback, paymentParameters and
     * selectedPaymentMethod are dereferenced with !!. The order is: controller, texts, save-card
     * box, alert, offer validation or clearing, then the key, header, amounts and button
     * refreshes.
     */
    override fun loadInfoResponse() {
        // With no cardsRemoteData, tokenization and consent are off and the fixed default checkbox
        // texts are used.
        val remoteData = cardsRemoteData
        val isConfirmCardTokenization: Boolean = remoteData != null && remoteData.isConfirmCardTokenization
        val showSaveCardConsent: Boolean = remoteData != null && remoteData.isConfirmCardTokenization
        val checkBoxText =
            if (remoteData != null) remoteData.checkBoxText else "Save this card as per RBI guidelines. Know More"
        val checkBoxClickableText =
            if (remoteData != null) remoteData.checkBoxTextClickablePart else "Know More"
        val remoteConfigData = CardRemoteConfigDataProxy(
            isConfirmCardTokenization = isConfirmCardTokenization,
            showAutoSelectedCheckBox = showSaveCardConsent,
            checkBoxText = checkBoxText,
            checkBoxTextClickablePart = checkBoxClickableText
        )
        // The listener may already hold a controller from an earlier bind. Reusing it keeps the
        // card entry, and a new controller is built only when the listener returns null.
        cardPaymentProxy = paymentCallback!!.getCardProxyController()
        if(cardPaymentProxy == null) {
            // Base URL and domain come from network preferences. The saving amount comes from
            // netSaving, or 0.0 when it is absent.
            val remoteConfigLoader = NetworkParametersSharedPreference(context)
            val loadCardLayout = FreshCardController.FreshCardControllerBuilder(context.findNonNullContext())
            loadCardLayout.baseUrl = remoteConfigLoader.cardPCIBaseUrl
            loadCardLayout.domain = remoteConfigLoader.appDomain
            loadCardLayout.amount = paymentParameters?.netSaving?.toDouble() ?: 0.0
            // CardWidgetCallbacks wraps this widget so that card events from the controller and
            // layout reach it.
            loadCardLayout.callbacks = CardWidgetCallbacks(this)
            // Build the controller and, when it has no card layout yet, create and configure one
            val builderContext = loadCardLayout.context
            val baseUrl = loadCardLayout.baseUrl
            val domain = loadCardLayout.domain
            val savingAmount = loadCardLayout.amount
            val callbacks = loadCardLayout.callbacks
            // A null base URL or domain is passed on as an empty string.
            val controller = FreshCardController(
                builderContext, baseUrl.orEmpty(), domain.orEmpty(), savingAmount, callbacks, remoteConfigData
            )
            cardPaymentProxy = controller
            // A layout is created here only when the controller has none and an activity can be
            // resolved from the builder context.
            if (controller.cardLayout == null) {
                val activityContext = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(builderContext)
                if (activityContext != null) {
                    val layout = FreshCardLayout(activityContext)
                    layout.setSavingAmount(savingAmount)
                    controller.cardLayout = layout
                    val cardCallbackAdapter = FreshCardCallbackAdapter(callbacks)
                    layout.setCallbackListener(cardCallbackAdapter)
                    // These are assigned through the holder's class name, so they replace the
                    // image loader and error callback for every user of CardPaymentImageHolder,
                    // not just this layout.
                    CardPaymentImageHolder.imageLoader = PaymentImageLoaderAdapter(callbacks)
                    CardPaymentImageHolder.errorCallback = cardCallbackAdapter
                    // The same four remote-config values go to the controller as
                    // CardRemoteConfigDataProxy and to the layout as CardRemoteConfigData; both must
                    // be built from the same locals.
                    controller.cardLayout?.setRemoteConfigData(
                        CardRemoteConfigData(
                            isConfirmCardTokenization,
                            showSaveCardConsent,
                            checkBoxText,
                            checkBoxClickableText
                        )
                    )
                    controller.cardLayout?.setBaseUrl(baseUrl.orEmpty())
                    controller.cardLayout?.setDomain(domain.orEmpty())
                }
            }
            val cardLayout = controller.cardLayout!!
            // The layout is kept in freshCardLayout so it can be dropped on detach, and it is
            // added to the container to appear in the body.
            freshCardLayout = cardLayout
            cardContainer!!.addView(cardLayout)
        }
        // Handing the controller back lets the next bind of this method reuse it instead of
        // building another.
        paymentCallback!!.setCardProxyController(cardPaymentProxy)
        defaultSavedCardMsg.text = PaymentLanguageHelper.getStringFromResourceId(
            context,
            R.string.payment_default_saved_card_msg
        )
        weAcceptText.text = PaymentLanguageHelper.getStringFromResourceId(
            context,
            R.string.payment_we_accept
        )
        // Guests get CVV hidden and the save-card box unchecked. Signed-in users get CVV shown,
        // with the box checked according to showAutoSelectedCheckBox, which is false when there is
        // no remote data.
        if(cardPaymentProxy!=null) {
            val enableCheckbox = cardsRemoteData?.showAutoSelectedCheckBox ?: false
            if (paymentParameters!!.isGuestUser) {
                cardPaymentProxy!!.setCvvVisible(false)
                cardPaymentProxy!!.cardLayout?.saveCardCheckBox?.isChecked = false
            } else {
                cardPaymentProxy!!.setCvvVisible(true)
                cardPaymentProxy!!.cardLayout?.saveCardCheckBox?.isChecked =
                    enableCheckbox
            }
        }
        // When there is no alert, the warning view is left as it is. An active alert leaves
        // errorCodeMessage empty, so the warning is hidden.
        if (selectedPaymentMethod!!.paymentAlert != null) {
            var errorCodeMessage = ""
            if (selectedPaymentMethod!!.paymentAlert.status
                != PaymentAlert.PaymentAlertStatus.Active.status.toInt()
            ) {
                // For an inactive alert, the method title is resolved as a string resource and
                // later replaces the "<value>" placeholder in the alert message.
                errorCodeMessage = PaymentLanguageHelper.getStringFromResourceId(
                    context,
                    selectedPaymentMethod!!.paymentMethod.paymentMethodTitle
                )
            }
            if (!TextUtils.isEmpty(selectedPaymentMethod!!.paymentAlert.message)
                && !TextUtils.isEmpty(errorCodeMessage)
            ) {
                warningText.visibility = VISIBLE
                warningText.text = selectedPaymentMethod!!.paymentAlert.message.replace(
                    "<value>", errorCodeMessage
                )
            } else {
                warningText.visibility = GONE
            }
        }
        // Offers are validated only when the layout reports a card type other than "Unknown"
        // (case-insensitive) and offerValidationEnabled is true. In every other case offerRule is
        // cleared, so the amounts fall back to the full amount.
        if (cardPaymentProxy!=null &&
            !TextUtils.isEmpty(cardPaymentProxy!!.cardLayout?.cardType))
        {
            if (!(cardPaymentProxy!!.cardLayout?.cardType ?: "").equals("Unknown", true) && offerValidationEnabled
            ) {
                validateOffers(cardPaymentProxy!!.getCardBin())
            } else {
                offerRule = null
            }
        } else {
            offerRule = null
        }
        refreshOfferKey(this)
        refreshTopWidget()
        refreshAmounts()
        // Passes true, but the button still stays disabled while disableButton is set.
        setButtonValidity(true)
        // Payment creation data is forwarded only when both the token and sessionRefId are
        // present. The five fields go through the proxy model into the layout's own
        // PaymentCreationData, with false as the second argument.
        if (paymentCreationResponse != null
            && paymentCreationResponse!!.token != null && paymentCreationResponse!!.sessionRefId != null) {
            val creationData = PaymentCreationDataProxy(paymentCreationResponse!!.token, paymentCreationResponse!!.tokenExpiryTime, paymentCreationResponse!!.sessionRefId, paymentCreationResponse!!.paymentExtraParamsMap?.lottie_url_pci, paymentCreationResponse!!.isCardS2SFlowEnabled)
            cardPaymentProxy!!.cardLayout?.consumePaymentCreationApiResponse(PaymentCreationData(creationData.token, creationData.tokenExpiryTime, creationData.sessionRefId, creationData.lottieUrlPci, creationData.isCardS2SFlowEnabled), false)
        }
    }

    /**
     * Set from paymentParameters.amount in setPaymentData.
     */
    var amount = 0.0
    /**
     * Comes from the payment method, from a validation result, or is null.
     */
    var offerRule: PaymentOffersRule?= null
    /**
     * The rule key of offerRule, or an empty string when there is no rule.
     */
    var offerKey: String? = null

    var position = 0
    /**
     * Candidate rules whose keys are sent in the offer validation request.
     */
    var paymentOffersRuleList: MutableList<PaymentOffersRule?>? = null
    /**
     * Does nothing without a controller. Otherwise it writes the card state into the
     * CreateOrderAndProcessPayment singleton for the order flow to use.
     */
    override fun onPayInitiated() {
        if(cardPaymentProxy == null) {
            return
        }
        val data = CreateOrderAndProcessPayment.getInstance()
        // Guests never save a card. For signed-in users a missing checkbox counts as unchecked.
        data.setShouldSaveCard(
            if (!paymentParameters!!.isGuestUser) cardPaymentProxy?.cardLayout?.saveCardCheckBox?.isChecked ?: false else false
        )
        data.setPciEnabled(
            paymentCreationResponse != null && paymentCreationResponse!!.isCardS2SFlowEnabled
        )
        // An empty or null paymentMode is sent as "cc".
        data.setPaymentMode(if (!TextUtils.isEmpty(paymentMode)) paymentMode else "cc")
        data.setPaymentInfo(cardPaymentProxy!!.getCardBin())
        data.setOfferKey(offerKey)
        // The card hash is the layout's fingerprint, or null when the fingerprint is empty or
        // missing.
        data.setCardHash(
            if (cardPaymentProxy!=null && !TextUtils.isEmpty(
                    cardPaymentProxy?.cardLayout?.cardFingerprint
                )
            ) cardPaymentProxy?.cardLayout?.cardFingerprint ?: "" else null
        )
        data.setPaymentOffersRule(offerRule)
        // With no rule the discount is 0.0.
        data.setOfferDiscountAmount(if (offerRule != null) offerRule?.discountAmount!! else 0.0)
        // The final amount is taken from the bottom widget's payable amount, not from finalAmount.
        data.setFinalPaymentAmount(paymentMethodBottomWidget.payableAmount)
    }

    /**
     * Both widgets receive the gift-card result with finalAmount as it stood before this call.
     * refreshAmounts then recomputes it and updates the pay button.
     */
    override fun onPaymentStateChanged(result: GiftCardResult?) {
        paymentMethodBottomWidget.setFinalPaymentMethod(selectedPaymentMethod, result, amount, finalAmount)
        paymentMethodTopWidget.bindPaymentMethod(selectedPaymentMethod, result, amount, finalAmount)
        refreshAmounts()
    }

    var confirmCardTokenization: Boolean = false
    var cardPaymentProxy:FreshCardController? = null

    /**
     * This is not subscribed to the bus. setPaymentData calls it with the event stored on the
     * listener. Card entry is disabled in every case, while the widgets are updated only when the
     * balance is insufficient.
     */
    fun onWalletCheck(event: NykaaWalletCheckEvent) {
        cardPaymentProxy?.cardLayout?.setCardEnabled(false)
        if(this::paymentMethodTopWidget.isInitialized && !event.isSufficientBalance) {
            paymentMethodTopWidget.handleNykaaWalletCheck(selectedPaymentMethod, event)
            paymentMethodBottomWidget.applyWalletCheck(
                selectedPaymentMethod,
                event,
                amount,
                finalAmount
            )

            refreshAmounts()
        }
    }

    /**
     * Must run before loadInfoResponse, and the method must be non-null because of the !! below.
     * The payment creation response is read from shared preferences on each bind.
     */
    override fun setPaymentData(
        o: FinalAllPaymentMethod?,
        paymentParameters: PaymentParameters,
        position: Int,
        callback: PaymentWidgetActionListener
    ) {
        val tempPaymentMethod = o as FinalAllPaymentMethod?
        this.selectedPaymentMethod = tempPaymentMethod
        this.paymentParameters = paymentParameters
        this.position = position
        paymentCreationResponse = (GetInfoForPaymentCreationSharedPreference(context)).infoForPaymentCreationResponse
        paymentMethodTopWidget.bindMethodDetails(tempPaymentMethod)
        val textViewMethodDescription: TextView = paymentMethodTopWidget.textViewMethodDescription!!
        textViewMethodDescription.text = PaymentLanguageHelper.getStringFromResourceId(
            context,
            R.string.payment_method_card_desc
        )
        paymentCallback = callback
        amount = paymentParameters.amount
        paymentOffersRuleList = tempPaymentMethod!!.paymentOffersRuleList
        offerRule = tempPaymentMethod.paymentOffersRule
        refreshOfferKey(this)

        // The wallet check runs before cardsRemoteData is read, so it does not depend on the
        // remote config.
        val nykaaWalletCheckEvent = callback.getNykaaWalletCheckEvent()
        nykaaWalletCheckEvent?.let {
            onWalletCheck(it)
        }

        // When no remote config is given, cardsRemoteData keeps whatever value an earlier bind
        // left.
        if(paymentParameters!=null && paymentParameters.remoteConfigParameters!=null) {
            cardsRemoteData = paymentParameters.remoteConfigParameters.cardsRemoteData
        }
        confirmCardTokenization =
             cardsRemoteData?.isConfirmCardTokenization ?: false

        // The proceed listener and the bottom widget's callbacks are wired on each bind, to this
        // widget and the current listener.
        paymentMethodBottomWidget.setOnClick(
            CardPaymentWidgetV2ProceedListener(this)
        )
        paymentMethodBottomWidget.orderCallback = this
        paymentMethodBottomWidget.actionListener = paymentCallback
    }

    /**
     * The observers use the activity as lifecycle owner, not this view, so they would outlive the
     * view. That is why onDetachedFromWindow removes them. Each CardWidgetObserver gets this
     * widget and a distinct integer.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = context.findContext() as AppCompatActivity?
        if(activity != null) {
            paymentOfferViewModel.mutableSuccess.observe(activity, CardWidgetObserver(this, 3))
            paymentOfferViewModel.mutableIsLoading.observe(activity, CardWidgetObserver(this, 4))
            paymentOfferViewModel.mutableCards.observe(activity, CardWidgetObserver(this, 5))
            bankOfferViewModel.message.observe(activity, CardWidgetObserver(this, 6))
            bankOfferViewModel.status.observe(activity, CardWidgetObserver(this, 7))
        }
        cardViewModel.cards.observe(context.findContext() as AppCompatActivity, CardWidgetObserver(this, 0))
        cardViewModel.result.observe(context.findContext() as AppCompatActivity, CardWidgetObserver(this, 1))
        cardViewModel.limits.observe(context.findContext() as AppCompatActivity, CardWidgetObserver(this, 2))
    }

    @Subscribe
    fun onBankOfferAppliedEvent(event: BankOfferAppliedEvent) {
        bankOfferText.visibility = View.VISIBLE
        bankOfferText.text = event.offerMessage
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initViews()
    }

    /**
     * Drops this widget's references to the controller and layout, though the listener keeps its
     * own copy. Resetting the cards value means a later observer is replayed the reset triple
     * rather than an old result.
     */
    override fun onDetachedFromWindow() {
        freshCardLayout = null
        cardPaymentProxy = null
        cardViewModel.cards.value = Triple(false, "", null)
        val activity = context.findContext() as AppCompatActivity?
        if(activity != null) {
            paymentOfferViewModel.mutableSuccess.removeObservers(activity)
            paymentOfferViewModel.mutableIsLoading.removeObservers(activity)
            paymentOfferViewModel.mutableError.removeObservers(activity)
            paymentOfferViewModel.mutableCards.removeObservers(activity)
            bankOfferViewModel.message.removeObservers(activity)
            bankOfferViewModel.status.removeObservers(activity)
            cardViewModel.cards.removeObservers(activity)
            cardViewModel.result.removeObservers(activity)
           cardViewModel.limits.removeObservers(activity)
        }
        super.onDetachedFromWindow()
    }

    @Subscribe
    fun onCollapsePaymentMethodEvent(event: CollapsePaymentMethodEvent?) {
        paymentMethodTopWidget.setCollapsed(bottomContainer)
    }

    /**
     * Nothing in this class sets it. While it is false, loadInfoResponse clears offerRule instead
     * of validating.
     */
    var offerValidationEnabled = false

    /**
     * While validation is pending, card entry is enabled and the offer text hidden, and
     * onOffersInfo reverses both. The request is built only when there are rule keys and a
     * non-empty paymentMode, for example "cc" is sent as "CC". Otherwise a null request still goes
     * to fetchOffers with the non-null rules.
     */
    fun validateOffers(bin: String?) {
        cardPaymentProxy?.cardLayout?.setCardEnabled(true)
        cardPaymentProxy?.cardLayout?.cardOfferText?.visibility = GONE
        val callback = paymentCallback
        val keys: MutableList<String>? = CommonUtils.getPaymentOfferRuleKeys(paymentOffersRuleList)
        var paymentOfferValidationRequest: PaymentOfferValidationRequest? = null
        if (keys!!.size > 0 && !paymentMode!!.isEmpty()) {
            val paymentInstrumentDTO = PaymentOfferValidationRequest.PaymentInstrumentDTO()
            paymentInstrumentDTO.bin = bin
            // A missing fingerprint is sent as an empty card hash.
            paymentInstrumentDTO.cardHash =
                if (cardPaymentProxy!!.cardLayout?.cardFingerprint==null) "" else cardPaymentProxy!!.cardLayout?.cardFingerprint
            paymentOfferValidationRequest = PaymentOfferValidationRequest(
                paymentMode!!.uppercase(Locale.getDefault()),
                keys,
                paymentInstrumentDTO
            )
        }
        callback!!.fetchOffers(paymentOfferValidationRequest, this, paymentOffersRuleList?.filterNotNull())
    }

    /**
     * Results that arrive after detach are ignored because the controller is null by then. A rule
     * is applied only when the offer is valid and the rule is present. For example, a valid rule
     * with finalOrderAmount 900 on amount 1000 makes finalAmount 900.
     */
    override fun onOffersInfo(info: PaymentOfferValidateModel) {
        if (cardPaymentProxy == null) {
            return
        }
        cardPaymentProxy?.cardLayout?.setCardEnabled(false)
        cardPaymentProxy?.cardLayout?.cardOfferText?.visibility = VISIBLE
        disableButton = false
        val offerValid = info.isOfferValid ?: false
        val validateRule: PaymentOffersRule? = info.validateRule
        offerRule = if (offerValid && validateRule != null) validateRule else null
        // The discount message is built whenever the rule has one, even for an invalid offer. The
        // layout decides how to show it alongside the validity flag.
        val discountAmountMessage: SpannableStringBuilder? =
            if ((validateRule != null && validateRule.discountAmountMsg.isNotEmpty()))
                setSetSpannableToDiscountAmountMessage(validateRule.discountAmountMsg,context) else null
        cardPaymentProxy!!.cardLayout?.consumePaymentOfferValidateApiResponse(
            OfferValidateResponseDTO(
                offerValid, discountAmountMessage
            )
        )
        refreshOfferKey(this)
        refreshAmounts()
    }

    /**
     * Runs from both constructors. The bus registration is undone only by OnDestroyEvent, not on
     * detach. The context must resolve to an AppCompatActivity for the view models.
     */
    fun initViews() {
        EventBus.getInstance().registerUnManagedObject(this)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of this widget and the
        // lookups below search inside it.
        val view = inflater.inflate(
            R.layout.layout_payment_widget_card_v2,
            this,
            true
        )
        paymentMethodTopWidget = view.findViewById(R.id.paymentMethodTopWidget)
        paymentMethodBottomWidget = view.findViewById(R.id.paymentMethodBottomWidget)
        bottomContainer = view.findViewById(R.id.linearLayoutBottomContainer)
        bankDownMessage = view.findViewById(R.id.textViewBankDownMessage)
        defaultSavedCardMsg = view.findViewById(R.id.textViewDefaultSavedCardMsg)
        weAcceptText = view.findViewById(R.id.tvWeAccept)
        bankOfferText = view.findViewById(R.id.tvBankOffer)
        warningText = view.findViewById(R.id.textViewWarning)
        cardContainer = view.findViewById(R.id.flContainer)

        paymentOfferViewModel = ViewModelProvider(
            context.findContext() as AppCompatActivity
        ).get(PaymentSheetViewModel::class.java)
        bankOfferViewModel = ViewModelProvider(
            context.findContext() as AppCompatActivity
        ).get(PaymentStatusViewModel::class.java)
        cardViewModel = ViewModelProvider(
            context.findContext() as AppCompatActivity
        ).get(PaymentCardViewModel::class.java)
    }

    /**
     * Requires cardsRemoteData to be non-null and the resolved activity to be a
     * ToolbarFragmentContainerActivity. The tokenization data and the intent type reach the sheet
     * through its arguments bundle.
     */
    fun showTokenizationInfo(userIntentType: UserIntentType) {
        val activity = context.findContext()
        if (activity != null) {
            val data = cardsRemoteData!!.cardTokenizationBottomSheetData
            val bottomSheetFragment = PaymentOptionsSheet()
            val bundle = Bundle()
            bundle.putParcelable("cardTokenizationBottomSheetData", data)
            bundle.putSerializable("userIntentType", userIntentType)
            bottomSheetFragment.arguments = bundle
            bottomSheetFragment.show(
                (activity as ToolbarFragmentContainerActivity)
                    .supportFragmentManager,
                "card_tokenization_info_bottom_sheet"
            )
        }
    }

    /**
     * disableButton overrides the requested state. In this class only onOffersInfo changes it, and
     * only to false.
     */
    fun setButtonValidity(isValid: Boolean) {
        if (disableButton) {
            paymentMethodBottomWidget.setButtonEnableDisable(false)
        } else {
            paymentMethodBottomWidget.setButtonEnableDisable(isValid)
        }
    }

    /**
     * Uses an empty string rather than null when there is no rule, so onPayInitiated always passes
     * a non-null key.
     */
    private fun getOfferKey() {
        offerKey = offerRule?.ruleKey ?: ""
    }

}
