/*
 * On a payment event, submits the saved card payment when CVV-less mode is on, or when the CVV is
 * valid and the BIN is not down.
 */
package com.fsn.payments.widget

import com.fsn.payments.payment.PaymentEventListener

class CardSavedPaymentListener(private val cardPaymentWidget: CardSavedPaymentWidget) :
    PaymentEventListener {

    override fun onPaymentEvent() {
        if (cardPaymentWidget.isCvvLessEnabled()) {
            cardPaymentWidget.bottomWidget?.submitPayment()
        } else if (cardPaymentWidget.cardPaymentProxy?.isCvvValid() == true && !cardPaymentWidget.isBinDown()) {
            cardPaymentWidget.bottomWidget?.submitPayment()
        }
    }

}
