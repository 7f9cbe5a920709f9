/*
 * Forwards an offer rule picked in the offers list to the card widget's payment listener; nothing
 * happens when that listener is null.
 */
package com.fsn.payments.widget

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.offers_revamp.contract.RuleSelectionListener

internal class CardOffersCallback(private val cardWidget: CardSavedPaymentWidget) : RuleSelectionListener {

    override fun onRuleSelected(offersRule: PaymentOffersRule) {
        cardWidget.paymentListener?.showPaymentOfferInfo(offersRule)
    }

}
