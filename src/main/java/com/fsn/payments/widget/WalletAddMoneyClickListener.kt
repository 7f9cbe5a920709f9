/*
 * Handles an add-money click by first saving the bottom widget's checkout state and then starting
 * the Paytm add-money flow for the fixed amount. The click is ignored while the widget has no
 * action listener.
 */
package com.fsn.payments.widget

import android.view.View

class WalletAddMoneyClickListener(
    val widget: PaytmWalletSavedPaymentWidget,
    val amount: Double
) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (widget.mWidgetActionListener == null) {
                return
            }
            widget.binding.paymentMethodBottomWidget.saveCheckoutState()
            widget.mWidgetActionListener?.startPaytmAddMoney(amount)
        }
    }
