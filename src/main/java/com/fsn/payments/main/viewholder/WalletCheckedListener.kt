/*
 * Reacts to the wallet checkbox on a wallet row. It updates the amount-still-to-pay text and
 * enables or disables the pay button. It then records a wallet check event on the row and sends
 * that event to the view model, the event bus and the action listener. The amounts and flags are
 * fixed when the listener is built, so every toggle reports the values from when it was attached.
 */
package com.fsn.payments.main.viewholder

import android.widget.CompoundButton
import com.fsn.payments.AppResources
import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.payment.PaymentWidgetActionListener

class WalletCheckedListener(
    private val walletItem: NykaaWalletViewHolder,
    private val totalAmount: Double,
    private val walletAmount: Double,
    private val previouslyChecked: Boolean,
    private val sufficientBalance: Boolean,
    private val orderAmount: Double,
    private val paymentActionListener: PaymentWidgetActionListener
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {

        val walletItemView = walletItem

        val binding = walletItemView.binding

        val walletChecked = isChecked

        // When checked, the remaining amount is totalAmount minus walletAmount, so a total of 1500
        // with 400 in the wallet shows 1100. When unchecked, the full total is shown.
        if (walletChecked) {

            binding.textViewMethodDescription.text = PaymentLanguageHelper.getStringFromResourceId(walletItemView.itemView.context,
                AppResources.StringRes2.payment_wallet_remaining_amount_to_pay, CommonUtils.formatCurrency(totalAmount - walletAmount))
        } else {

            binding.textViewMethodDescription.text = PaymentLanguageHelper.getStringFromResourceId(walletItemView.itemView.context,
                AppResources.StringRes2.payment_wallet_remaining_amount_to_pay, CommonUtils.formatCurrency(totalAmount))

        }

        binding.linearLayoutPayButton.payButton.isEnabled = isChecked
        // The event is stored on the row before it is used, so the view model, the event bus and
        // the listener below all receive the same instance.
        walletItemView.pendingWalletCheckEvent = NykaaWalletCheckEvent(
            walletChecked,
            previouslyChecked, sufficientBalance, orderAmount
        )
        walletItemView.paymentViewModel.mutableIsLoading.value = walletItemView.pendingWalletCheckEvent
        EventBus.getInstance().send(walletItemView.pendingWalletCheckEvent)
        paymentActionListener.onWalletCheckChanged(walletItemView.pendingWalletCheckEvent)

        walletItemView.isVisibleByDefault = isChecked
    }
}
