/*
 * Single-method listener told which PaymentOffersRule was selected.
 */
package com.fsn.payments.offers_revamp.contract

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule

interface RuleSelectionListener {
    fun onRuleSelected(ruleState: PaymentOffersRule)
}
