/*
 * Adapts a SimplPaymentWidget callback into a Function1 and picks the action by the index fixed at
 * construction. Index 0 passes a wallet check event to onWalletCheck, and 1 stores the value as
 * the mobile number. Any other index removes the create-order observers and submits payment.
 */
package com.fsn.payments.bnpl.widget

import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent
import com.fsn.payments.infrastructure.util.findLifecycleOwnerContext

class WidgetEventHandler(
    private val widget: SimplPaymentWidget,
    private val index: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> widget.onWalletCheck(value as NykaaWalletCheckEvent)
            1 -> widget.mobileNumber = value as String
            else -> {
                if (widget.context != null) {
                    val paymentParameters = widget.paymentParameters
                    if (paymentParameters != null) {
                        val liveData = paymentParameters.onCreateOrderLiveData
                        liveData?.removeObservers(findLifecycleOwnerContext(widget.context))
                    }
                    // The pending flag is set before submitting, so later calls skip submitPayment
                    // while it stays true.
                    if (!widget.isMobileNumberPending) {
                        widget.isMobileNumberPending = true
                        widget.bottomWidget?.submitPayment()
                    }
                }
            }
        }
    }
}
