/*
 * Routes LiveData updates into CardPaymentWidgetV2, with eventSource choosing how each value is
 * read. The sources cover order responses, BIN-hash results, payment-creation data, payment-mode
 * and position selection, wallet checks and one-shot save-card consent events. Each branch casts
 * data to the type it expects, so each observer must be registered on a source that emits that
 * type, or the cast throws. Results go to the proxy's card layout, and the widget's flags and
 * button state are updated in place.
 */
package com.fsn.payments.widget_v2

import androidx.lifecycle.Observer
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.CardGetInfoForPaymentCreationResponse
import com.fsn.payments.infrastructure.api.response.order.OrderResponse
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.ValidateBinHashEvent
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.utils.Event
import com.fsn.payments.utils.PaymentRequestMapper
import com.evleno.card_payments_proxy.model.BinHashResponseProxyDTO
import com.evleno.card_payments_proxy.model.PaymentCreationDataProxy
import com.evleno.card_payments_proxy.utils.toOrderCreateResponseDTO
import `in`.pellalor.pgwrapper.model.BinHashResponseDTO
import `in`.pellalor.pgwrapper.model.PaymentCreationData

class CardWidgetObserver(
  private val cardPaymentWidget: CardPaymentWidgetV2,
  private val eventSource: Int
) : Observer<Any?> {
  override fun onChanged(data: Any?) {
    when (eventSource) {

      0 -> data.let {
        it as Triple<*, *, *>
      }.let {
        // Acts only when the Triple's first element is false and its third holds an OrderResponse.
        // data must be a non-null Triple.
        if (!(it.first as Boolean)) {
          it.third?.let { tORDER ->
            (tORDER as OrderResponse).let { order ->
              cardPaymentWidget.cardPaymentProxy?.let { tCardPayment ->
                val orderCreateResponse = PaymentRequestMapper.toPaymentInitiationRequest(order)
                tCardPayment.cardLayout?.consumeOrderCreateApiResponse(
                  orderCreateResponse.toOrderCreateResponseDTO()
                )
              }
            }
          }
        }
      }

      1 -> data.let {
        it as ValidateBinHashEvent?
      }.let { event ->
        cardPaymentWidget.cardPaymentProxy?.let { tCardPayment ->
          tCardPayment.cardLayout?.onLoadingChanged(false)
          if (event != null) {
            val vBIN = BinHashResponseProxyDTO(
              event.isValid,
              event.message ?: ""
            )
            tCardPayment.cardLayout?.consumeBinHashApiResponse(
              BinHashResponseDTO(
                vBIN.isValidBinHash,
                vBIN.message
              )
            )
            // A valid hash only re-enables the button. An invalid one also cancels the save and,
            // if a bank offer check was pending, clears cardCheckPending and logs the message
            // once.
            if (event.isValid) {
              cardPaymentWidget.disableButton = false
            } else {
              cardPaymentWidget.disableButton = true
              cardPaymentWidget.cardSavePending = false
              if (cardPaymentWidget.cardCheckPending) {
                cardPaymentWidget.cardCheckPending = false
                PaymentEventsExecutor.getInstance().onBankOfferValidityChecked(event.message)
              }
            }
            // Runs in both cases, so the button's validity follows cardSavePending, which
            // onAllValidDetailsEntered sets.
            cardPaymentWidget.setButtonValidity(cardPaymentWidget.cardSavePending)
          }
        }
      }

      2 -> data.let {
        it as BasePaymentModel<*>
      }.let {
        it.data as CardGetInfoForPaymentCreationResponse?
      }?.let {
        // Needs a session reference, a token and a proxy. paymentCreationResponse is assumed
        // non-null here and supplies the S2S flag and the lottie URL, which is null when there are
        // no extra params.
        if (it.sessionRefId != null && it.token != null && cardPaymentWidget.cardPaymentProxy != null) {
          val tmap = cardPaymentWidget.paymentCreationResponse!!.paymentExtraParamsMap
          val tCardPayment = cardPaymentWidget.cardPaymentProxy!!
          val paymentCreationData = PaymentCreationDataProxy(
            it.token!!,
            it.tokenExpiryTime,
            it.sessionRefId,
            if (tmap != null) tmap.lottie_url_pci else null,
            cardPaymentWidget.paymentCreationResponse!!.isCardS2SFlowEnabled()
          )
          tCardPayment.cardLayout?.consumePaymentCreationApiResponse(
            PaymentCreationData(
              paymentCreationData.token,
              paymentCreationData.tokenExpiryTime,
              paymentCreationData.sessionRefId,
              paymentCreationData.lottieUrlPci,
              paymentCreationData.isCardS2SFlowEnabled
            ),
            true
          )
        }
      }

      3 -> data.let {
        it as String
      }.let {
        // Matches the card payment codes without regard to case, so "CC" or "dc" opens this
        // widget.
        if (it.equals("cc", ignoreCase = true) ||
          it.equals("dc", ignoreCase = true)
        ) {
          cardPaymentWidget.paymentMethodTopWidget.performClick()
        }
      }

      4 -> data.let {
        it as NykaaWalletCheckEvent
      }.also {
        cardPaymentWidget.onWalletCheck(it)
      }

      5 -> data.let {
        it as Int
      }.let {
        // Only the widget whose position equals the emitted index opens itself.
        if (cardPaymentWidget.position == it) {
          cardPaymentWidget.paymentMethodTopWidget.performClick()
        }
      }

      6 -> data.let {
        it as Event<*>
      }.let {
        // Proceeds only when getContentIfNotHandled returns content. This branch records declined
        // consent, unchecks saving and hides CVV before submitting.
        if (it.getContentIfNotHandled() != null) {
          cardPaymentWidget.cardPaymentProxy?.let { tCardPayment ->
            tCardPayment.cardLayout?.let { layout ->
              layout.saveCardCheckBox.isChecked = false
            }
            tCardPayment.setCvvVisible(false)
          }
          PaymentEventsExecutor.getInstance().onConsentProvidedForCard(false, false)
          cardPaymentWidget.paymentMethodBottomWidget.submitPayment()
        }
      }

      else -> data.let {
        it as Event<*>
      }.let {
        if (it.getContentIfNotHandled() != null) {
          cardPaymentWidget.cardPaymentProxy?.let { tCardPayment ->
            tCardPayment.cardLayout?.let { layout ->
              layout.saveCardCheckBox.isChecked = true
            }
            tCardPayment.setCvvVisible(true)
          }
          PaymentEventsExecutor.getInstance().onConsentProvidedForCard(true, false)
          cardPaymentWidget.paymentMethodBottomWidget.submitPayment()
        }
      }
    }
  }
}
