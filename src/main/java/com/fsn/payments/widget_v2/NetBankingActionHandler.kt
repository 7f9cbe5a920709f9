/*
 * Turns callbacks from a net-banking payment widget into changes on that widget, using an integer
 * kind fixed at construction to decide how the incoming value is read. invoke casts the value for
 * that kind and does one of several things: it selects a bank, applies a wallet balance check,
 * clicks the top section, or starts a Cashfree payment or checkout. selectBank branches on the
 * same kind. Kind 0 keeps the selection flags and the pendingIndex and selectedIndex fields on the
 * widget's topBanks and allBanks lists in step. Other kinds only fill the bank text field. Each
 * binding access uses !!, so the widget's binding must be set before any call.
 */
package com.fsn.payments.widget_v2

import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.fsn.payments.PaymentLanguageHelper
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity
import com.fsn.payments.infrastructure.util.findContext
import com.fsn.payments.infrastructure.util.extension.gone
import com.fsn.payments.infrastructure.util.extension.visible
import com.fsn.payments.model.OtherBank
import com.evleno.pg_facade.NetBank
import com.evleno.pg_facade.cashfree.CashFreeConfig
import com.evleno.pg_facade.cashfree.model.CashFreePaymentHash
import com.evleno.pg_facade.cashfree.model.CashFreeV2Hash

/**
 * The kind sets the cast used in invoke, so a handler built for one kind throws ClassCastException
 * if it is given another kind's value.
 */
class NetBankingActionHandler(
    private val widget: NetBankingPaymentWidget,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0, and any kind other than 1 to 4, reads the value as a NetBank. Only kind 0
            // reaches selectBank's list-selection branch this way.
            0 -> selectBank(value as NetBank)

            1 -> {
                val event = value as NykaaWalletCheckEvent
                // Only a wallet check that did not come from saved payments and found the balance
                // too low changes the widget. Other wallet events are ignored.
                if (!event.isFromSavedPayments && !event.isSufficientBalance) {
                    widget.binding!!.paymentMethodTopWidget
                        .handleNykaaWalletCheck(
                            widget.mPaymentMethod,
                            event,
                        )
                    widget.binding!!.paymentMethodBottomWidget
                        .applyWalletCheck(
                            widget.mPaymentMethod,
                            event,
                            widget.mGrandTotal,
                            widget.orderAmount,
                        )
                    widget.refreshAmounts()
                }
            }

            2 -> {
                val intValue = (value as Number).toInt()
                // The value is a position, truncated to Int, so 2.7 becomes 2. Only the widget
                // whose mPosition equals it simulates a tap on its top section.
                if (widget.mPosition == intValue) {
                    widget.binding!!.paymentMethodTopWidget.performClick()
                }
            }

            3 -> {
                // A null hash does nothing. The hash is appended to the url on the shared
                // CashFreeConfig instance, so the change stays on that object after this call. The
                // context must resolve to a ToolbarFragmentContainerActivity, or the cast throws.
                value as CashFreePaymentHash?
                value?.let {
                    val cashfreeConfig = CashFreeConfig.getInstance()
                    val activity =
                        widget.context.findContext() as ToolbarFragmentContainerActivity
                    val paymentHash = it.paymentHash
                    cashfreeConfig.url += paymentHash
                    cashfreeConfig.startPayment(activity, cashfreeConfig.url)
                }
            }

            4 -> {
                // A null value does nothing. A failed Result or a null payload shows a short
                // toast. A success launches checkout from the host AppCompatActivity.
                value as Result<CashFreeV2Hash>?
                value?.let {
                    val cashFreeV2Hash = it.getOrNull()
                    if (cashFreeV2Hash != null) {
                        val cashfreeConfig = CashFreeConfig.getInstance()
                        val activity =
                            widget.context.findContext() as AppCompatActivity
                        cashfreeConfig.launchCheckout(activity, cashFreeV2Hash)
                    } else {
                        Toast.makeText(widget.context, "Something went wrong", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            else -> selectBank(value as NetBank)
        }
    }

    fun selectBank(bank: NetBank) {
        when (kind) {
            0 -> {
                val bankCode = bank.bankCode
                // An empty bankCode shows the manual bank field and enables the button only for
                // OtherBank. A non-empty code hides the field, shows it again for OtherBank, and
                // always enables the button.
                if (bankCode.isEmpty()) {
                    widget.binding!!.textViewNetBank.visible()
                    widget.setButtonValidity(bank is OtherBank)
                } else {
                    widget.binding!!.textViewNetBank.gone()
                    if (bank is OtherBank)
                        widget.binding!!.textViewNetBank.visible()
                    widget.setButtonValidity(true)
                }

                // pendingIndex holds the allBanks index of the previous selection, or -1 when
                // there is none. The old entry is cleared before the new one is marked.
                if (widget.pendingIndex != -1) {
                    widget.allBanks[widget.pendingIndex].setSelected(false)
                }
                // Every top bank is cleared, then any whose bankCode matches is selected again.
                // This way a bank picked from allBanks also highlights its top-list entry.
                widget.topBanks.forEachIndexed { index, topBank ->
                    widget.topBanks[index].setSelected(false)
                    if (topBank.bankCode == bank.bankCode) {
                        widget.topBanks[index].setSelected(true)
                    }
                }
                // indexOf gives -1 when the bank is not in allBanks, and then the next call skips
                // the deselect step. For example, picking allBanks[3] stores 3, and the following
                // selection clears allBanks[3] first.
                widget.pendingIndex = widget.allBanks.indexOf(bank)
                bank.setSelected(true)
                // OtherBank points selectedIndex at otherBankIndex without notifying the widget. A
                // regular bank takes its topBanks index (-1 if it is not a top bank), clears the
                // offer flag on the other-bank entry, and calls onBankSelected.
                if (bank is OtherBank) {
                    widget.selectedIndex = widget.otherBankIndex
                } else {
                    widget.selectedIndex = widget.topBanks.indexOf(bank)
                    widget.topBanks[widget.otherBankIndex].setOfferValid(false)
                    widget.onBankSelected(bank)
                }

                // The dialog opens only after the flags and indexes above are updated.
                if (bank is OtherBank) {
                    widget.showNetBankDialog()
                }


            }

            else -> {
                // Non-zero kinds skip the list bookkeeping. They show the field, fill it with the
                // name resolved through PaymentLanguageHelper, notify the widget, then refresh
                // amounts.
                widget.binding!!.textViewNetBank.visible()
                widget.binding!!.textViewNetBank.editText?.setText(PaymentLanguageHelper
                    .getStringFromResourceValue(bank.bankName))
                widget.onBankSelected(bank)
                widget.refreshAmounts()
            }
        }
    }
}
