/*
 * Passes a selected offer rule to the wallet widget's action listener so it can show the offer
 * details, and does nothing while that listener is null.
 */
package com.fsn.payments.widget

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.offers_revamp.contract.RuleSelectionListener

class PaytmWalletOffersRuleListener (val widget: PaytmWalletSavedPaymentWidget):
    RuleSelectionListener {
    override fun onRuleSelected(offersRule: PaymentOffersRule) {
        widget.mWidgetActionListener?.showPaymentOfferInfo(offersRule)
    }
}
