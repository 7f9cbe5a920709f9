/*
 * Passes an offer rule picked in the offers list to the net banking widget's payment callback, and
 * skips it when that callback is null.
 */
package com.fsn.payments.widget

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.offers_revamp.contract.RuleSelectionListener

internal class NetBankingOffersCallback(private val netBankingWidget: NetBankingSavedPaymentWidget) : RuleSelectionListener {

    override fun onRuleSelected(offersRule: PaymentOffersRule) {
        netBankingWidget.paymentCallback?.showPaymentOfferInfo(offersRule)
    }

}
