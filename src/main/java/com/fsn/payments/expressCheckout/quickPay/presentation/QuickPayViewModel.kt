/*
 * Holds the express checkout's loaded data and the user's choices, and turns screen intents into
 * ExpressCheckoutState values on a LiveData. Intents go into an unlimited channel, and one
 * coroutine started in init handles them in order, so a load holds back later intents until it
 * ends. A successful load keeps both the raw response and a QuickPayData built from it. A wallet
 * toggle rebuilds that QuickPayData. Paying turns the recommended option, the wallet choice and
 * the latest amount into a CreateOrderRequest.
 */
package com.fsn.payments.expressCheckout.quickPay.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheetParams
import com.fsn.payments.expressCheckout.quickPay.data.CardType
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutAmount
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutApiData
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutHeader
import com.fsn.payments.expressCheckout.quickPay.data.ExpressCheckoutNetBank
import com.fsn.payments.expressCheckout.quickPay.data.ExpressShippingAddress
import com.fsn.payments.expressCheckout.quickPay.data.MetaData
import com.fsn.payments.expressCheckout.quickPay.data.PaymentDetails
import com.fsn.payments.expressCheckout.quickPay.data.QuickPayData
import com.fsn.payments.expressCheckout.quickPay.data.RecommendedPaymentOption
import com.fsn.payments.expressCheckout.quickPay.domain.usecase.ExpressCheckoutResponseWrapper
import com.fsn.payments.expressCheckout.quickPay.domain.usecase.ExpressCheckoutUseCaseHandler
import com.fsn.payments.expressCheckout.quickPay.presentation.intent.ExpressCheckoutIntent
import com.fsn.payments.expressCheckout.quickPay.presentation.state.ExpressCheckoutState
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The express checkout's state: it loads the express checkout data once, keeps the recommended
 * payment option and the wallet choice, and turns the screen's intents into states.
 */
@HiltViewModel
class QuickPayViewModel @Inject constructor(
    private val useCaseHandler: ExpressCheckoutUseCaseHandler
) : ViewModel() {

    /**
     * With unlimited capacity, send never waits for room, so triggerIntent returns once the intent
     * is queued.
     */
    private val intentChannel = Channel<ExpressCheckoutIntent>(Channel.UNLIMITED)
    val expressCheckoutState = MutableLiveData<ExpressCheckoutState>()

    /**
     * The raw response, kept so the QuickPayData can be rebuilt for a different wallet choice.
     */
    var expressCheckoutApiData: ExpressCheckoutApiData? = null
        private set
    /**
     * Cached result of a load; GetExpressCheckoutDataIfNotPresent replays it instead of calling
     * the api again.
     */
    private var quickPayData: QuickPayData? = null
    /**
     * Taken from the last GetExpressCheckoutDataIfNotPresent and kept by clearData; without it no
     * load is made.
     */
    private var params: ExpressCheckoutBottomSheetParams? = null

    /** The wallet toggle as the user left it; null until it is touched. */
    var walletSelected: Boolean? = null
        private set

    /** The checkout amount shown for the wallet as the user left it; null until it is touched. */
    private var toggledCheckoutAmount: ExpressCheckoutAmount? = null

    /** The amount of a payment whose gateway result is still awaited. */
    var pendingPriceData: Double? = null

    /**
     * Set by the delay page just before it asks to pay; cleared only by clearData.
     */
    private var isFromDelayPage = false

    /**
     * The JVM name avoids a clash with the getRecommendedPaymentOption function below; Java
     * callers use recommendedPaymentOption().
     */
    @get:JvmName("recommendedPaymentOption")
    val recommendedPaymentOption: RecommendedPaymentOption?
        get() = quickPayData?.recommendedPaymentOption

    val currentRecommendedPaymentOption: RecommendedPaymentOption?
        get() = recommendedPaymentOption

    init {
        // viewModelScope runs on the main thread, so handleIntent can set
        // expressCheckoutState.value directly; the loop ends when the scope is cancelled.
        viewModelScope.launch {
            for (intent in intentChannel) handleIntent(intent)
        }
    }

    suspend fun triggerIntent(intent: ExpressCheckoutIntent) {
        intentChannel.send(intent)
    }

    fun observeState(): LiveData<ExpressCheckoutState> = expressCheckoutState

    fun getRecommendedPaymentOption(): RecommendedPaymentOption? = recommendedPaymentOption

    fun getIsFromDelayPage(): Boolean = isFromDelayPage

    fun setIsFromDelayPage(fromDelayPage: Boolean) {
        isFromDelayPage = fromDelayPage
    }

    /**
     * Leaves params and the last state as they are, so the next GetExpressCheckoutDataIfNotPresent
     * calls the api again.
     */
    fun clearData() {
        expressCheckoutApiData = null
        quickPayData = null
        walletSelected = null
        toggledCheckoutAmount = null
        pendingPriceData = null
        isFromDelayPage = false
    }

    private suspend fun handleIntent(intent: ExpressCheckoutIntent) {
        when (intent) {
            is ExpressCheckoutIntent.GetExpressCheckoutDataIfNotPresent -> {
                params = intent.params
                val data = quickPayData
                // A cached result is replayed as is; the intent's amount is used only when nothing
                // is cached.
                if (data != null) {
                    expressCheckoutState.value = ExpressCheckoutState.ExpressCheckoutResponse(data)
                } else {
                    loadExpressCheckout(intent.amount)
                }
            }
            // With no stored params, the amount is 0.0, and loadExpressCheckout goes straight to
            // ProceedToOldFlow anyway.
            ExpressCheckoutIntent.RetryExpressCheckoutData -> loadExpressCheckout(params?.orderAmount ?: 0.0)
            is ExpressCheckoutIntent.OnWalletAmountToggled -> {
                walletSelected = intent.enabled
                toggledCheckoutAmount = intent.checkoutAmount
                // Rebuilding switches the recommended option between the with-wallet and
                // without-wallet lists, and drops any CVV set on the old option.
                expressCheckoutApiData?.let { quickPayData = it.toQuickPayData() }
                expressCheckoutState.value = ExpressCheckoutState.WalletToggled(intent.checkoutAmount)
            }
            ExpressCheckoutIntent.OnProceedToPayNow -> {
                val option = recommendedPaymentOption
                // Only a card that is not CVV-less stops for a CVV; any other option, or none at
                // all, goes straight to order creation.
                if (option is RecommendedPaymentOption.Card && option.cvvRequired) {
                    expressCheckoutState.value = ExpressCheckoutState.GetCvv(option)
                } else {
                    expressCheckoutState.value = ExpressCheckoutState.TriggerCreateOrderFlow(createOrderRequest(option))
                }
            }
            is ExpressCheckoutIntent.OnProceedToPayNowWithCvv -> {
                val option = recommendedPaymentOption
                // The CVV is stored on the option object inside quickPayData and stays there until
                // the next rebuild.
                if (option is RecommendedPaymentOption.Card) option.cvv = intent.cvv
                expressCheckoutState.value = ExpressCheckoutState.TriggerCreateOrderFlow(createOrderRequest(option))
            }
            ExpressCheckoutIntent.OnOutOfStockError -> expressCheckoutState.value = ExpressCheckoutState.RedirectToOutOfStockUseCase
            ExpressCheckoutIntent.OnGenericError -> expressCheckoutState.value = ExpressCheckoutState.RedirectToGenericError
            ExpressCheckoutIntent.ProceedToFreshPaymentPage -> expressCheckoutState.value = ExpressCheckoutState.ProceedToFreshPayment
        }
    }

    private suspend fun loadExpressCheckout(amount: Double) {
        val params = params ?: run {
            expressCheckoutState.value = ExpressCheckoutState.ProceedToOldFlow
            return
        }
        expressCheckoutState.value = ExpressCheckoutState.ShowShimmer
        val result = useCaseHandler.expressCheckoutUseCase(
            appVersion = params.appVersion,
            orderAmount = amount,
            customerId = params.customerId,
            tags = params.tags,
            headers = params.headers
        )
        // Hidden once the call returns, whatever its outcome, before the result is handled.
        expressCheckoutState.value = ExpressCheckoutState.HideShimmer
        when (result) {
            is ExpressCheckoutResponseWrapper.OnExpressCheckoutSuccessResponse -> {
                // Replaced only on success; an error leaves any earlier data in place.
                expressCheckoutApiData = result.expressCheckoutApiData
                val data = result.expressCheckoutApiData.toQuickPayData()
                quickPayData = data
                // Without a payment option to recommend, the regular payment page is used, unless the
                // wallet applied by default pays alone.
                expressCheckoutState.value = if (data.recommendedPaymentOption == null && data.wallet?.byDefaultSelected != true) {
                    ExpressCheckoutState.ProceedToOldFlow
                } else {
                    ExpressCheckoutState.ExpressCheckoutResponse(data)
                }
            }
            is ExpressCheckoutResponseWrapper.OnExpressCheckoutError ->
                expressCheckoutState.value = ExpressCheckoutState.ProceedToOldFlow
        }
    }

    private fun ExpressCheckoutApiData.toQuickPayData(): QuickPayData {
        // The user's toggle wins over the response's default; with neither, the wallet is off.
        val walletApplied = walletSelected ?: wallet?.byDefaultSelected ?: false
        // The with-wallet list is used only if a wallet object is present too.
        val methods = if (walletApplied && wallet != null) {
            recommendedPaymentMethod?.withWallet?.paymentDetails
        } else {
            recommendedPaymentMethod?.withoutWallet?.paymentDetails
        }
        // Example: no toggle, byDefaultSelected true and walletAmount 200 use the withWallet list,
        // and the option carries 200. After a toggle off, the withoutWallet list and 0.0 are used
        // instead.
        val walletAmount = if (walletApplied) wallet?.walletAmount ?: 0.0 else 0.0
        // Missing parts get empty defaults, so a header, address, amount and metadata are always
        // present; wallet and upiMapping may stay null. Only the first entry of the chosen list is
        // recommended, and an empty or missing list gives none.
        return QuickPayData(
            header = ExpressCheckoutHeader(totalItemsInCart, deliveryTime ?: ""),
            shippingAddress = shippingAddress ?: ExpressShippingAddress("", "", "", false, null),
            wallet = wallet,
            recommendedPaymentOption = methods?.firstOrNull()?.toRecommendedPaymentOption(walletAmount),
            checkoutAmount = checkoutAmount ?: ExpressCheckoutAmount(),
            metaData = metaData ?: MetaData(),
            upiMapping = upiMapping
        )
    }

    /**
     * The mode is matched case-insensitively, and a null or unknown mode gives no option. COD
     * charges come from a string and become 0.0 when it does not parse. The offer amount is 0.0
     * without rule info.
     */
    private fun PaymentDetails.toRecommendedPaymentOption(walletAmount: Double): RecommendedPaymentOption? {
        val offerAmount = ruleInfo?.discountAmount ?: 0.0
        val ruleKey = ruleInfo?.ruleKey
        // A card is credit when its type contains "credit" in any case or the mode is cc, and
        // debit otherwise, so mode card with no type is debit. cvvRequired is the opposite of
        // isCvvLessEligible.
        return when (mode?.lowercase()) {
            "card", "cc", "dc" -> RecommendedPaymentOption.Card(
                cardType = if (type?.contains("credit", true) == true || mode.equals("cc", true)) CardType.CREDIT_CARD else CardType.DEBIT_CARD,
                cardNo = lastFourDigits ?: "",
                cvvRequired = !isCvvLessEligible,
                cardImageUrl = logoUrl ?: networkTypeIconUrl ?: "",
                bestOfferAppliedAmount = offerAmount,
                storedCardToken = cardHash ?: "",
                paymentGateway = paymentGateway ?: "",
                cardNetworkType = cardNetworkType ?: "",
                cardName = cardName ?: bankName ?: "",
                walletAmount = walletAmount,
                cvv = null,
                ruleKey = ruleKey,
                expiryMonth = expiryMonth,
                expiryYear = expiryYear,
                offerKeys = offerKeys,
                type = type,
                name = name,
                cardBin = cardBin,
                issuerBankIconUrl = issuerBankIconUrl,
                networkTypeIconUrl = networkTypeIconUrl,
                mode = mode,
                last4 = lastFourDigits
            )
            "upi" -> if (vpa.isNullOrEmpty()) {
                // An empty or missing VPA gives the UPI intent option; a VPA gives the Upi option
                // with it.
                RecommendedPaymentOption.UpiIntent(upiTitle ?: "", upiPackage, iconIntentUrl ?: "", walletAmount, offerAmount, ruleKey)
            } else {
                RecommendedPaymentOption.Upi(upiTitle ?: "", vpa, logoUrl ?: iconIntentUrl ?: "", walletAmount, notifyMessage ?: "", offerAmount, ruleKey)
            }
            "nb", "netbanking" -> RecommendedPaymentOption.NetBanking(bankCode ?: "", bankName ?: "", walletAmount, offerAmount, ruleKey)
            "cod" -> RecommendedPaymentOption.CashOnDelivery(ruleInfo?.chargeAmount?.toDoubleOrNull() ?: 0.0, walletAmount)
            "emi" -> RecommendedPaymentOption.EMI(walletAmount, walletAmount)
            else -> null
        }
    }

    /** The order request for the recommended option, the wallet as chosen, and the offer it carries. */
    private fun createOrderRequest(option: RecommendedPaymentOption?): CreateOrderRequest {
        val data = quickPayData
        // Example: the response says 1000 and the user's last toggle carried 800, so 800 is sent.
        // With neither amount, the stored order amount is used, then 0.0.
        val amount = toggledCheckoutAmount ?: data?.checkoutAmount
        // Same wallet rule as toQuickPayData, so the request matches what the screen showed.
        val walletApplied = walletSelected ?: data?.wallet?.byDefaultSelected ?: false
        return CreateOrderRequest().apply {
            setAmount(amount?.totalFinalAmount ?: params?.orderAmount ?: 0.0)
            setWalletApplied(walletApplied)
            // Left at 0.0 while the wallet is off.
            if (walletApplied) setWalletAmount(data?.wallet?.walletAmount ?: 0.0)
            // Every request built here is marked as a saved payment.
            setSavedPayment(true)
            when (option) {
                is RecommendedPaymentOption.Card -> {
                    // A card with no mode is sent as card.
                    setMode(option.mode ?: "card")
                    setPaymentGateway(option.paymentGateway)
                    setCardHash(option.storedCardToken)
                    setOfferKey(option.ruleKey)
                    setOfferDiscountAmount(option.bestOfferAppliedAmount)
                }
                is RecommendedPaymentOption.Upi -> {
                    setMode("upi")
                    setPaymentInfo(option.upiID)
                    setOfferKey(option.ruleKey)
                    setOfferDiscountAmount(option.bestOfferAppliedAmount)
                }
                is RecommendedPaymentOption.UpiIntent -> {
                    setMode("upi")
                    setPaymentInfo(option.upiID)
                    setOfferKey(option.ruleKey)
                    setOfferDiscountAmount(option.bestOfferAppliedAmount)
                }
                is RecommendedPaymentOption.NetBanking -> {
                    setMode("nb")
                    setBankCode(option.bankCode)
                    // The bank the express checkout's net banking payment reads back (QuickPayFragment.initiatePaymentHere).
                    CreateOrderAndProcessPayment.getInstance().netBank = ExpressCheckoutNetBank().apply { setBankCode(option.bankCode); setBankName(option.bankName) }
                    setOfferKey(option.ruleKey)
                    setOfferDiscountAmount(option.bestOfferAppliedAmount)
                }
                is RecommendedPaymentOption.CashOnDelivery -> {
                    setMode("cod")
                    // COD carries its handling charges and no offer.
                    setCodCharges(option.additionalHandlingCharges)
                }
                is RecommendedPaymentOption.Wallet -> {
                    setMode("wallet")
                    setOfferKey(option.ruleKey)
                }
                is RecommendedPaymentOption.EMI -> setMode("emi")
                // With neither an option nor the wallet, no mode is set.
                null -> if (walletApplied) setMode("nykaa_wallet") // the wallet alone pays
            }
        }
    }
}
