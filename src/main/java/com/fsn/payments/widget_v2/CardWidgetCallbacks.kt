/*
 * Connects events from the card payment proxy view to CardPaymentWidgetV2. Card-number and BIN
 * changes update the widget's flags, bank-down banner and offer state, and the widget's
 * cardViewModel scope launches the BIN-hash and payment-creation requests. Apart from isActive,
 * the class holds no state of its own and reads and writes the widget's fields through apply
 * blocks. It therefore shares pendingFlag, cardCheckPending and cardSavePending with
 * CardWidgetObserver, which also writes them. Image loading, localized strings and remote card
 * config are handed to shared helpers.
 */
package com.fsn.payments.widget_v2

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.viewModelScope
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.callbacks.analytics.firebase.GetCardApiErrorEvent
import com.fsn.payments.callbacks.analytics.mixpanel.FirebaseLogger
import com.fsn.payments.enums.UserIntentType
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.PaymentBreakUpCardOfferEvent
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.RemoteConfigHelper
import com.fsn.payments.payment.CreateOrderAndProcessPayment
import com.evleno.card_payments_proxy.model.CardConfigDataProxy
import com.evleno.card_payments_proxy.model.CardPaymentViewCallbacks
import com.evleno.card_payments_proxy.model.PaymentError
import com.evleno.card_payments_proxy.utils.OnErrorDataAdapter
import kotlinx.coroutines.launch

class CardWidgetCallbacks(private val cardPaymentWidget: CardPaymentWidgetV2) :
  CardPaymentViewCallbacks {
  /**
   * Gates onAllValidDetailsEntered. It starts true and is set true again whenever the BIN drops
   * below six digits.
   */
  private var isActive = true

  override fun onValidCardNumberEntered() {
    cardPaymentWidget.apply {
      offerValidationEnabled = true
      paymentCreationResponse?.let {
        // The BIN-hash route needs a bank offer, a callback and no bin-down pending. Otherwise the
        // local offer rules, if there are any, are checked against the BIN.
        if (CommonUtils.isBankOfferAvailable(paymentParameters) && paymentCallback != null && !pendingFlag) {
          // Marks a bank offer check as in flight. CardWidgetObserver clears it and logs the
          // message when a ValidateBinHashEvent reports an invalid hash.
          cardCheckPending = true
          val offerKey = CommonUtils.getBankOfferKey(paymentParameters)
          val bin = cardPaymentProxy!!.getCardBin()
          // An absent fingerprint becomes an empty string. That string is sent in the map, but the
          // order singleton stores it as null.
          val cardHash = cardPaymentProxy!!.cardLayout?.cardFingerprint ?: ""
          val someThingWentWrongText = PaymentLanguageHelper.getStringFromResourceId(
            context,
            AppResources.StringRes2.sorry_something_went_wrong
          )
          CreateOrderAndProcessPayment.getInstance().setCardHash(if (cardHash.isEmpty()) null else cardHash)
          val binHashMap: MutableMap<String, String> = HashMap()
          binHashMap.put("offerKey", offerKey)
          binHashMap.put("bin", bin)
          binHashMap.put("cardHash", cardHash)
          // The localized error text is resolved here before launch and passed into
          // validateBinHash, which runs in the view model's scope.
          cardViewModel.viewModelScope.launch {
            cardViewModel.validateBinHash(binHashMap, someThingWentWrongText)
          }
        } else if (paymentCallback != null) {
          if (paymentOffersRuleList != null && paymentOffersRuleList!!.size > 0 && !pendingFlag) {
            validateOffers(cardPaymentProxy!!.getCardBin())
          }
        }
      }
    }
  }

  override fun onInvalidCardNumberEntered() {
    cardPaymentWidget.apply {
      offerValidationEnabled = false
      // Only a card already flagged valid is reset, so repeated invalid callbacks do nothing. With
      // a payment mode set, the applied offer is dropped, amounts are recomputed and a null offer
      // event clears the breakup.
      if (cardValidFlag) {
        if (!TextUtils.isEmpty(paymentMode)) {
          offerRule = null
          CardPaymentWidgetV2.refreshOfferKey(this)
          refreshAmounts()
          EventBus.getInstance().send(PaymentBreakUpCardOfferEvent(null))
        }
        cardValidFlag = false
      }
    }
  }

  override fun onCardBinChanged(cardNumber: String) {
    // Spaces are stripped before counting, so "4111 11" becomes "411111", which has length 6 and
    // takes the bin-down branch.
    val cardBin = cardNumber.replace(" ", "")
    cardPaymentWidget.apply {
      // Below six digits any bin-down state is undone: pendingFlag is cleared and the banner goes
      // back to the response's bank-down message, or is hidden.
      if (cardBin.length < 6) {
        isActive = true
        if (pendingFlag) {
          pendingFlag = false
          if (paymentCreationResponse != null) {
            if (!TextUtils.isEmpty(paymentCreationResponse!!.bankDownMessage)) {
              bankDownMessage.visibility = View.VISIBLE
              bankDownMessage.text = paymentCreationResponse!!.bankDownMessage
              CommonUtils.makeTextViewResizable(
                context,
                bankDownMessage, 3, "More", true
              )
            } else {
              bankDownMessage.visibility = View.GONE
            }
          } else {
            bankDownMessage.visibility = View.GONE
          }
        }
      } else if (cardBin.length == 6) {
        paymentCreationResponse?.let {
          if (it.allBinDownList != null && it.allBinDownList.size > 0) {
            if (it.allBinDownList.contains(cardBin)) {
              pendingFlag = true
              bankDownMessage.text = PaymentLanguageHelper.getStringFromResourceId(
                context,
                AppResources.StringRes2.payment_bin_down_error_msg
              )
              bankDownMessage.visibility = View.VISIBLE
            }
          }
        }
      }
    }
  }

  override fun onCvvInfoIconClicked() {
    CommonUtils.showCvvDialog(cardPaymentWidget.context)
  }

  override fun onAllValidDetailsEntered() {
    if (isActive) {
      cardPaymentWidget.apply {
        // A bin-down card (pendingFlag true) leaves cardSavePending false, so the button stays
        // invalid even when all details are complete.
        cardSavePending = !pendingFlag
        CommonUtils.hideKeyboard(freshCardLayout)
        setButtonValidity(cardSavePending)
      }
    }
  }

  override fun showTokenizationInfoBottomSheet() {
    cardPaymentWidget.showTokenizationInfo(UserIntentType.KnowMore)
    PaymentEventsExecutor.getInstance().onKnowMoreClicked(false)
  }

  override fun onSaveCardCheckboxEvent(isChecked: Boolean) {
    PaymentEventsExecutor.getInstance().onCardConsentCheckboxEvent(isChecked, false)
  }

  override fun getVernacularString(context: Context, resId: Int, vararg args: Any): String =
    PaymentLanguageHelper.getStringFromResourceId(context, resId, *args)

  override fun getVernacularStringDirect(value: String): String =
    PaymentLanguageHelper.getStringFromResourceValue(value)

  override fun load(context: Context, view: ImageView, imageUrl: String) {
    if (ImageProviderHolder.imageLoader != null) {
      ImageProviderHolder.imageLoader?.loadImage(view, imageUrl)
    }
  }

  override fun load(context: Context, view: ImageView, imageUrl: String, width: Int, height: Int) {
    if (ImageProviderHolder.imageLoader != null) {
      ImageProviderHolder.imageLoader?.loadImage(view, imageUrl)
    }
  }

  /**
   * Read from remote config on each access, not cached.
   */
  override val cardConfigData: CardConfigDataProxy?
    get() = RemoteConfigHelper.getCardConfigData()

  override fun makeCardTypeByBinApiCall(bin: String) {
    cardPaymentWidget.paymentCallback?.fetchCardBinInfo(bin)
  }

  override fun makePaymentCreationApiCall() {
    cardPaymentWidget.apply {
      // paymentTag and tags are added only when present, so the map can be empty.
      // CardWidgetObserver's source 2 branch handles a BasePaymentModel carrying the creation
      // response.
      val tagCallbackMap: MutableMap<String, String> = HashMap()
      if (CommonUtils.isBankOfferAvailable(paymentParameters)) {
        tagCallbackMap.put(
          "paymentTag",
          CommonUtils.getBankOfferKey(paymentParameters)
        )
      }
      if (!TextUtils.isEmpty(paymentParameters?.getCartPaymentTags())) {
        tagCallbackMap.put(
          "tags",
          paymentParameters!!.getCartPaymentTags()
        )
      }
      cardViewModel.viewModelScope.launch {
        cardViewModel.getInfoForPaymentCreation(tagCallbackMap)
      }
    }
  }

  /**
   * Returns null when no payment callback is set. The cast is unchecked, so the launcher's real
   * type argument is never verified.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getActivityResultLauncher(): ActivityResultLauncher<Intent?>? =
    cardPaymentWidget.paymentCallback?.getActivityResultLauncher() as ActivityResultLauncher<Intent?>?

  override fun onError(error: PaymentError) {
    // Logs only when remote config enables it. The error must be an OnErrorDataAdapter, because
    // the cast throws ClassCastException for any other PaymentError.
    if (RemoteConfigHelper.isFirebaseLogConfigEnabled()) {
      GetCardApiErrorEvent(
        (error as OnErrorDataAdapter).stringRequest(),
        error
      ).let {
        FirebaseLogger.logFirebaseEvent(it.eventKey, it.prepareEventData())
      }
    }
  }

  override fun hideProgressBar() {
    cardPaymentWidget.paymentCallback?.hideProgressBar()
  }
}
