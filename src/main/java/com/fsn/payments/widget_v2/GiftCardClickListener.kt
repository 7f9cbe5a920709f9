/*
 * Handles the gift card widget's clicks, choosing behavior by the action code given at
 * construction: 0 validates and applies a card, 1 removes it, and any other value asks the
 * listener to verify the wallet and pay. Applying checks the two input fields, marks errors on
 * their layouts, and only when both are clear records analytics, shows a balance dialog, stores
 * the cleaned number and pin on the widget and requests their balance.
 */
package com.fsn.payments.widget_v2

import android.view.View

import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.R
import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor
import com.fsn.payments.infrastructure.eventbus.events.GiftCardCheckEvent
import com.fsn.payments.infrastructure.util.CommonUtils
import com.fsn.payments.infrastructure.util.extension.resetErrorState
import com.fsn.payments.infrastructure.util.extension.setErrorState

class GiftCardClickListener(
    private val widget: GiftCardPaymentWidget, private val action: Int)
    : View.OnClickListener
{
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                // The card number is checked without spaces, the pin as typed but without spaces too
                if (widget.binding.edtGiftcardNumber.text.toString().replace(" ", "").length != 16)
                    // For example, "1234 5678 9012 3456" strips to 16 characters and passes, while
                    // 15 or 17 characters fail.
                    widget.binding.giftCardTil.setErrorState("Invalid gift card number")
                else
                    widget.binding.giftCardTil.resetErrorState()

                // Both fields are checked before either result is used, so both errors can show at
                // the same time.
                if (widget.binding.edtGiftcardPin.text.toString().replace(" ", "").length != 6)
                    widget.binding.giftPinTil.setErrorState("Invalid Pin")
                else
                    widget.binding.giftPinTil.resetErrorState()

                // Proceeds only when neither layout holds an error after the two checks above.
                if (widget.binding.giftCardTil.error == null && widget.binding.giftPinTil.error == null) {
                    CommonUtils.hideKeyboard(widget.binding.edtGiftcardNumber)
                    PaymentEventsExecutor.getInstance().onGiftCardApplyOrRemoveClicked(true)
                    val loadingDialog = CommonUtils.getLoadingDialog(
                        widget.context,
                        PaymentLanguageHelper.getStringFromResourceId(widget.context, R.string.fetching_balance)
                    )
                    // The dialog is kept on the widget so that code outside this click can reach
                    // it.
                    widget.progressDialog = loadingDialog
                    loadingDialog?.show()
                    widget.mWidgetActionListener?.let {
                        // The flag and the stored card details are set before the fetch call, so
                        // they already hold their values when it runs.
                        widget.pendingBalanceUpdate = true
                        widget.giftCardNumber = widget.binding.edtGiftcardNumber.text.toString().replace(" ", "")
                        // The number and the pin are both stored without spaces.
                        widget.giftCardPin = widget.binding.edtGiftcardPin.text.toString().replace(" ", "")
                        it.fetchGiftCardBalance(widget.giftCardNumber, widget.giftCardPin)
                    }
                }
            }
            1 -> {
                // Removal clears only the card number error, then reports the removal and asks the
                // listener to reset the balance.
                widget.binding.giftCardTil.resetErrorState()
                PaymentEventsExecutor.getInstance().onGiftCardApplyOrRemoveClicked(false)
                widget.mWidgetActionListener?.let {
                    // The event is built but not handed to the listener
                    GiftCardCheckEvent(0.0, false, widget.giftCardNumber, widget.giftCardPin)
                    it.resetGiftCardBalance()
                }
            }
            else -> widget.mWidgetActionListener?.verifyWalletAndPay()
        }
    }
}
