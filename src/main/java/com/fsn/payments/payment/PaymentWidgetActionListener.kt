/*
 * Declares the calls a payment method widget makes on its host screen. These cover opening sheets,
 * web views and other screens, and starting eligibility, balance and card BIN checks. They also
 * cover fetching offers and reaching objects the host keeps for every widget: the card proxies,
 * the card proxy controller, the wallet check event and the activity result launcher. Page-wide
 * flags are read through it too: whether this is the saved payments page, whether offers are
 * enabled, and whether offer validation is disabled.
 */
package com.fsn.payments.payment

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.evleno.card_payments_proxy.FreshCardController
import com.evleno.card_payments_proxy.SavedCardViewProvider
import com.fsn.payments.infrastructure.api.request.PaymentOfferValidationRequest
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.GetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.model.InvoiceItem
import com.fsn.payments.offers_revamp.contract.OffersInfoCallback

/**
 * What the payment widgets ask of the screen that hosts them (PaymentMethodsFragment).
 */
interface PaymentWidgetActionListener {
    fun openSimplWebView(url: String?, phoneNumber: String?)

    fun showRelinkBottomSheet(amount: Double, message: String?)

    /**
     * Each argument is nullable, so a caller may ask for offers without a request, a callback or a
     * rule list.
     */
    fun fetchOffers(
        offerRequest: PaymentOfferValidationRequest?, offersInfoCallback: OffersInfoCallback?,
        paymentMethodRuleInfoList: List<PaymentOffersRule>?,
    )

    fun resetGiftCardBalance()

    fun startPaytmAddMoney(paytmBalance: Double)

    fun onWalletCheckChanged(event: NykaaWalletCheckEvent)

    fun openAllPaymentMethods()

    fun scrollToFirstPaymentMethod()

    fun fetchCardBinInfo(cardBin: String?)

    fun selectPaymentMode(pgName: String)

    fun showPaymentOfferInfo(paymentMethodOfferInfo: PaymentOffersRule?)

    /** The UPI offer sheet when an offer rule is given (isPostPaymentOffer), else the COD charges sheet. */
    fun showOfferInfo(isPostPaymentOffer: Boolean, paymentOfferRules: PaymentOffersRule?)

    fun checkZestMoneyEligibility(amount: Double, mobileNumber: String?)

    fun checkSimplEligibility(isRelink: Boolean, amount: Double, phone: String?)

    fun scrollToOffset(offset: Int)

    fun fetchGiftCardBalance(cardNumber: String?, cardPin: String?)

    fun verifyWalletAndPay()

    fun showInvoiceItemInfo(item: InvoiceItem)

    /**
     * saveCardProxy and getCardProxy both take a nullable token, and getCardProxy may return null.
     */
    fun saveCardProxy(token: String?, cardProxy: SavedCardViewProvider?)

    fun getCardProxy(token: String?): SavedCardViewProvider?

    fun getCardProxyController(): FreshCardController?

    fun getNykaaWalletCheckEvent(): NykaaWalletCheckEvent?

    /** The payment creation info the page loaded (null until it is in). */
    fun getInfoForPaymentCreationResponse(): GetInfoForPaymentCreationResponse?

    fun getActivityResultLauncher(): ActivityResultLauncher<Intent>

    fun showGiftCardAddedSnackbar()

    fun hideProgressBar()

    /**
     * Paired with getCardProxyController; the controller may be null on either side.
     */
    fun setCardProxyController(controller: FreshCardController?)

    fun isSavedPaymentsPage(): Boolean

    /**
     * isOffersEnabled and isOfferValidationDisabled are separate flags, so offers can be on while
     * their validation is off.
     */
    fun isOffersEnabled(): Boolean

    fun isOfferValidationDisabled(): Boolean

    fun onWidgetClicked()
}
