/*
 * Handles a tap on a payment method's top widget. It first stores an expandKey on the widget,
 * taken from the fresh method's key or built from the saved payment's fields. It reads whether the
 * widget is already expanded from the bottom view's visibility before anything changes, and that
 * pre-click state drives the rest. The expanded flag goes out in an ExpandCollapseEvent on the
 * EventBus. Only when the widget was collapsed does it also record a click analytics event and
 * send eligibility-check events for Zest Money and Simpl. The listener does not toggle visibility
 * itself. It stores expandCallback on the widget and forwards the current state.
 */
package com.fsn.payments.widget_v2

import android.view.View

import com.fsn.payments.callbacks.Callback
import com.fsn.payments.callbacks.analytics.mixpanel.PaymentsMixpanelTracker
import com.fsn.payments.callbacks.analytics.mixpanel.model.PaymentWidgetClickedEvent
import com.fsn.payments.credpay.widget.CredPayWidgetView
import com.fsn.payments.enums.PaymentMethods
import com.fsn.payments.infrastructure.eventbus.EventBus
import com.fsn.payments.infrastructure.eventbus.events.BnplEligibilityCheckEvent
import com.fsn.payments.infrastructure.eventbus.events.ExpandCollapseEvent
import com.fsn.payments.infrastructure.eventbus.events.ZestMoneyEligibilityCheckEvent
import com.fsn.payments.model.FinalAllPaymentMethod
import com.fsn.payments.model.SavedPaymentMethodsInfo
import com.fsn.payments.payment.PaymentWidgetActionListener
import com.fsn.payments.utils.CodPaymentFilter

class PaymentMethodClickListener(
    private val paymentMethod: FinalAllPaymentMethod?,
    private val widget: PaymentMethodTopWidget,
    private val savedPaymentInfo: SavedPaymentMethodsInfo?,
    private val paymentActionListener: PaymentWidgetActionListener?,
    private val clickCallback: Callback<*>?,
    private val expandCallback: Callback<Boolean>?,
    private val credPayWidget: CredPayWidgetView<FinalAllPaymentMethod>?,
    private val emiEnabled: Boolean,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val paymentMethods =
            paymentMethod?.paymentMethod
        // For a saved payment with paymentDesc "X", paymentMode "card" and token "t", the key is
        // "X-card-t". A null or empty token gives "X-card". With neither source, the previous
        // expandKey is kept.
        if (paymentMethod != null) {
            widget.expandKey = paymentMethod.paymentMethod.paymentMethodKey
        } else if (savedPaymentInfo != null) {
            widget.expandKey =
                "${savedPaymentInfo.paymentDesc}-${savedPaymentInfo.paymentMode}"
            if (!savedPaymentInfo.token.isNullOrEmpty()) {
                widget.expandKey += "-${savedPaymentInfo.token}"
            }
        }
        if (paymentMethods == PaymentMethods.CASH_ON_DELIVERY) {
            // Sets a global flag on CodPaymentFilter, not one scoped to this widget.
            CodPaymentFilter.codWidgetDisabled = true
        }
        paymentActionListener?.onWidgetClicked()
        // This is the state before the click, so !expanded means this tap is opening the widget.
        val expanded = widget.bottomView?.visibility == View.VISIBLE
        if (!expanded) {
            val referer =
                if (widget.forSavedScreen) "savedPaymentPage"
                else "freshPaymentPage"
            // Cash on delivery sends its click event to clickCallback. Every other method goes
            // straight to PaymentsMixpanelTracker. A missing key is reported as "NA".
            if (paymentMethods == PaymentMethods.CASH_ON_DELIVERY ) {
                clickCallback?.let {
                    // clickCallback is typed Callback<*>, so it is cast to accept the event
                    // object.
                    @Suppress("UNCHECKED_CAST")
                    (it as Callback<Any?>).onCall(
                        PaymentWidgetClickedEvent(
                            widget.expandKey ?: "NA",
                            referer,
                        )
                    )
                }
            }
            else {
                PaymentsMixpanelTracker.track(
                    PaymentWidgetClickedEvent(
                        widget.expandKey ?: "NA",
                        referer,
                    )
                )
            }
        }
        // The expand callback is assigned to the widget before the event below is sent.
        widget.callback = expandCallback
        credPayWidget?.setExpandOrCollapsed(expanded)
        var expandCollapseEvent = ExpandCollapseEvent(
            widget.expandKey,
            expanded,
            paymentMethod,
            savedPaymentInfo
        )
        paymentMethod?.let {
            // EMI is matched by enum name and uses the constructor that also carries emiEnabled.
            // Every other method uses the four-argument event.
            if (it.paymentMethod.name == PaymentMethods.EMI.name) {
                expandCollapseEvent = ExpandCollapseEvent(
                    widget.expandKey,
                    expanded,
                    paymentMethod,
                    savedPaymentInfo,
                    emiEnabled
                )
            }
        }
        EventBus.getInstance().send(expandCollapseEvent)
        // Inside this block !expanded is always true, so each eligibility event asks for a check.
        // A saved entry and a fresh method of the same type each trigger their own events.
        if (!expanded) {
            if (paymentMethod != null && paymentMethod.paymentMethod == PaymentMethods.ZEST_MONEY) {
                EventBus.getInstance()
                    .send(
                        ZestMoneyEligibilityCheckEvent(
                            !expanded
                        )
                    )
            }
            if (savedPaymentInfo != null && savedPaymentInfo.paymentMode == "zest_money") {
                EventBus.getInstance()
                    .send(
                        ZestMoneyEligibilityCheckEvent(
                            !expanded
                        )
                    )
            }

            // Simpl sends a BNPL check with "true" as a string and false for a fresh method, then
            // a Zest Money check.
            if (paymentMethod != null && paymentMethod.paymentMethod == PaymentMethods.SIMPL) {
                EventBus.getInstance()
                    .send(
                        BnplEligibilityCheckEvent(
                            (!expanded).toString(),
                            false
                        )
                    )
                EventBus.getInstance()
                    .send(
                        ZestMoneyEligibilityCheckEvent(
                            true
                        )
                    )
            }
            // A saved Simpl entry sends the same pair but passes true as the second BNPL argument.
            if (savedPaymentInfo != null && savedPaymentInfo.paymentMode == "simpl") {
                EventBus.getInstance()
                    .send(
                        BnplEligibilityCheckEvent(
                            (!expanded).toString(),
                            true
                        )
                    )
                EventBus.getInstance()
                    .send(
                        ZestMoneyEligibilityCheckEvent(
                            true
                        )
                    )
            }
        }
    }
}
