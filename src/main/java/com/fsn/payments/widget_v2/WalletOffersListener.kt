/*
 * Passes a selected payment offer rule to the wallet widget's action listener so it can show the
 * offer's details. Nothing happens when that listener is null.
 */
package com.fsn.payments.widget_v2

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule
import com.fsn.payments.offers_revamp.contract.RuleSelectionListener

class WalletOffersListener(private val walletPaymentWidget: WalletPaymentWidget) : RuleSelectionListener {
  override fun onRuleSelected(offersRule: PaymentOffersRule) {
    walletPaymentWidget.mWidgetActionListener?.showPaymentOfferInfo(offersRule)
  }
}
