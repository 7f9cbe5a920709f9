/*
 * Passes a selected offer rule to the UPI widget's payment callback so it can show the offer
 * details, and does nothing while that callback is null.
 */
package com.fsn.payments.widget

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.offers_revamp.contract.RuleSelectionListener

class UpiOffersRuleListener(val widget: UpiSavedPaymentWidget): RuleSelectionListener {
    override fun onRuleSelected(offersRule: PaymentOffersRule) {
        widget.paymentCallback?.showPaymentOfferInfo(offersRule)
    }
}
