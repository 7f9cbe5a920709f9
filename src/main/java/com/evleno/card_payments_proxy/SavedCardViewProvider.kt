/*
 * Builds and caches a SavedCardLayout for one saved card and checks the CVV typed into it. On its
 * first call, getView copies the SavedCardInfoProxy fields into the library's SavedCardInfo, wires
 * the callback adapter and image loader, passes the base URL and domain, and sets the layout up
 * for the amount. isCvvValid reads that cached layout, so it returns false until getView has run.
 * SavedCardViewBuilder collects the constructor arguments and creates the provider.
 */
package com.evleno.card_payments_proxy

import android.content.Context
import android.view.View
import com.evleno.card_payments_proxy.model.CardPaymentListener
import com.evleno.card_payments_proxy.model.ImageViewBinder
import com.evleno.card_payments_proxy.model.SavedCardInfoProxy
import `in`.pellalor.pgwrapper.CardPaymentImageHolder
import `in`.pellalor.pgwrapper.SavedCardLayout
import `in`.pellalor.pgwrapper.model.SavedCardInfo
import `in`.pellalor.pgwrapper.network.NetworkConfig
import `in`.pellalor.pgwrapper.utils.PaymentUtils
import `in`.pellalor.pgwrapper.utils.extension.showError

class SavedCardViewProvider(
    val context: Context,
    val baseUrl: String,
    val domain: String,
    val amount: Double,
    val savedCardInfo: SavedCardInfoProxy,
    val callbackListener: ImageViewBinder?,
) : CardPaymentListener {

    var savedCardLayout: SavedCardLayout? = null

    init {
        NetworkConfig.baseUrl = baseUrl
    }

    /**
     * The layout is created only on the first call and then reused, so fields changed afterwards
     * are not pushed to it.
     */
    fun getView(): View {
        if (savedCardLayout == null) {
            savedCardLayout = SavedCardLayout(context).apply {
                val cardInfo = this@SavedCardViewProvider.savedCardInfo
                setSavedCardInfo(
                    SavedCardInfo(
                        cardInfo.cardType,
                        cardInfo.cardNumber,
                        cardInfo.expiryYear,
                        cardInfo.expiryMonth,
                        cardInfo.cardName,
                        cardInfo.binNumber,
                        cardInfo.paymentGateway,
                        cardInfo.bankName,
                        cardInfo.mode,
                        cardInfo.token,
                        cardInfo.offerKeys,
                        cardInfo.issuerBankIconUrl,
                        cardInfo.networkTypeIconUrl,
                        cardInfo.last4
                    )
                )
                // the same adapter serves the layout and the image holder
                val callbackAdapter = SavedCardCallbackAdapter(this@SavedCardViewProvider.callbackListener)
                setCallbackListener(
                    callbackAdapter
                )
                // These are set on the shared CardPaymentImageHolder rather than on the layout, so
                // building another layout replaces the loader and error callback set here before.
                CardPaymentImageHolder.imageLoader =
                    PaymentImageLoaderAdapter(this@SavedCardViewProvider.callbackListener)
                CardPaymentImageHolder.errorCallback = callbackAdapter
                setBaseUrl(this@SavedCardViewProvider.baseUrl)
                setDomain(this@SavedCardViewProvider.domain)
                setupLayout(this@SavedCardViewProvider.amount)
            }
        }
        return savedCardLayout!!
    }

    /**
     * The CVV is valid only when the entered text has exactly the CVV length of the card's type.
     * For a type whose cvvLength is 3, "123" passes, while "12" or "1234" shows "Invalid CVV" on
     * the field and returns false.
     */
    fun isCvvValid(): Boolean {

        savedCardLayout?.apply {
            // this.savedCardInfo is the layout's nullable copy, not the provider's SavedCardInfoProxy.
            if (cvvEditText.text.toString().length != PaymentUtils.PaymentHelper.cardTypeOf(
                    this.savedCardInfo?.cardType
                ).cvvLength
            ) {
                cvvLayout.showError("Invalid CVV")
                return false
            }
            return true
        }
        // This line is reached only when getView has not yet created the layout.
        return false
    }


    class SavedCardViewBuilder(val context: Context){
        var amount: Double = 0.0
        /**
         * build reads every lateinit field, so any field left unset makes it throw
         * UninitializedPropertyAccessException; amount instead defaults to 0.0.
         */
        lateinit var baseUrl: String
        lateinit var domain: String
        lateinit var savedCardInfo: SavedCardInfoProxy
        lateinit var callbackListener: ImageViewBinder
        fun build (): SavedCardViewProvider {
            return SavedCardViewProvider (
                context,
                baseUrl,
                domain,
                amount,
                savedCardInfo,
                callbackListener,
            )
        }
    }
}
