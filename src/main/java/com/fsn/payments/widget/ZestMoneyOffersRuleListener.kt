/*
 * Passes a selected offer rule to the ZestMoney widget's flow handler so it can show the offer
 * details, and does nothing while that handler is null.
 */
package com.fsn.payments.widget

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.offers_revamp.contract.RuleSelectionListener

class ZestMoneyOffersRuleListener (val widget: ZestMoneySavedPaymentWidget):
    RuleSelectionListener {
    override fun onRuleSelected(offersRule: PaymentOffersRule) {
        widget.paymentFlowHandler?.showPaymentOfferInfo(offersRule)
    }
}
