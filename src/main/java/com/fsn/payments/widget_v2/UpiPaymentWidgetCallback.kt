/*
 * Adapts a single Function1 to several events for a UpiPaymentWidget, with mode choosing how value
 * is read. Mode 0 takes a wallet-check event, 1 a payment-type string, 2 a Boolean, 3 a list
 * position, and any other mode a VPA verification result. Each branch casts value to its expected
 * type, so a mismatch throws ClassCastException. Every branch works through the widget's binding
 * cast to LayoutPaymentWidgetUpiV2Binding.
 */
package com.fsn.payments.widget_v2

import android.view.View
import com.fsn.payments.databinding.LayoutPaymentWidgetUpiV2Binding
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.util.extension.setErrorState
import com.fsn.payments.model.BasePaymentModel
import com.fsn.payments.model.UpiVerifyVpaModel

class UpiPaymentWidgetCallback(val widget: UpiPaymentWidget, val mode: Int) : Function1<Any, Unit> {

    override fun invoke(value: Any) {

            when(mode){

                0 -> {
                    val event = value as NykaaWalletCheckEvent

                    // Reacts only when the check does not come from saved payments and the balance
                    // falls short.
                    if(!event.isFromSavedPayments && !event.isSufficientBalance) {
                        val binding = (widget.binding as LayoutPaymentWidgetUpiV2Binding)
                        binding.paymentMethodTopWidget.handleNykaaWalletCheck(
                            widget.mPaymentMethod,
                            event
                        )

                        binding.paymentMethodBottomWidget.applyWalletCheck(
                            widget.mPaymentMethod,
                            event,
                            widget.mGrandTotal,
                            widget.finalAmount
                        )
                        // Amounts are refreshed after both sub-widgets have applied the wallet
                        // check.
                        widget.refreshAmounts()
                    }
                }

                1 -> {
                    val paymentType = value as String
                    // Matching ignores case, so "UPI" also triggers the click.
                    if (paymentType.equals("upi", ignoreCase = true)) {
                        val binding = (widget.binding as LayoutPaymentWidgetUpiV2Binding)
                        binding.paymentMethodTopWidget.performClick()
                    }
                }

                2 -> {
                    // The cast only checks the type, and the Boolean itself is not used.
                    value as Boolean

                    val binding = (widget.binding as LayoutPaymentWidgetUpiV2Binding)
                    // Targets the last UPI app entry. The lookup returns null when that row is not
                    // laid out or upiApps is empty (lastIndex -1), so the click is skipped but
                    // focus still moves to the VPA field.
                    val viewItem = binding.recyclerViewUpiApps.findViewHolderForAdapterPosition(
                        widget.upiApps.lastIndex
                    )

                    viewItem?.itemView?.performClick()
                    binding.edtNewVpa.requestFocus()
                }

                3 -> {
                    val position = (value as Number).toInt()
                    // Expands only the widget whose stored position matches, and mPosition is -1
                    // until payment data is set.
                    if(widget.mPosition == position){
                        val binding = (widget.binding as LayoutPaymentWidgetUpiV2Binding)
                        binding.paymentMethodTopWidget.performClick()
                    }
                }

                else -> {
                    val model = value as BasePaymentModel<*>

                    // The result is applied when the widget is not loaded or has no pending
                    // payment; otherwise it is dropped and vpaEdited is cleared.
                    if (!widget.isLoaded || !widget.isPaymentPending()) {

                        val binding = (widget.binding as LayoutPaymentWidgetUpiV2Binding)

                        // An empty VPA field means the result is ignored and vpaEdited becomes
                        // false.
                        if (!(binding.edtNewVpa).text.isNullOrEmpty()) {
                            if (model.success) {

                                val data = model.data as UpiVerifyVpaModel?

                                if (data?.payerAccountName.isNullOrEmpty().not()) {
                                    // The previous payerName is kept when the response has no
                                    // account name.
                                    widget.payerName =
                                        (model.data as UpiVerifyVpaModel?)?.payerAccountName!!
                                }

                                widget.vpaEdited = true
                                widget.validateVpa(binding.edtNewVpa.text.toString())

                            } else {
                                // A failed check shows the server message on the VPA field and
                                // hides the offer card.
                                binding.tilVpa.setErrorState(model.message)
                                binding.cardOfferText.visibility = View.GONE
                            }
                        } else {
                            widget.vpaEdited = false
                        }
                    } else {
                        widget.vpaEdited = false
                    }

                }
            }
        }
    }
