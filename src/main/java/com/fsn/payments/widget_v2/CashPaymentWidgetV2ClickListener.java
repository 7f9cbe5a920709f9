/*
 * Handles taps on the cash widget, with the branch fixed by the action index given at
 * construction. Action 0 submits a payment through the bottom widget when a UPI app is selected,
 * and otherwise collapses the top widget and asks the callback to select UPI; action 1 shows offer
 * info; any other value collapses the top widget and scrolls to the first payment method. Both
 * collapsing paths also report the switch from COD charges to prepaid.
 */
package com.fsn.payments.widget_v2;

import android.view.View;

import com.fsn.payments.callbacks.analytics.PaymentEventsExecutor;
import com.fsn.payments.payment.PaymentWidgetActionListener;
import com.fsn.payments.widget.PaymentMethodBottomWidget;

public final class CashPaymentWidgetV2ClickListener implements View.OnClickListener {
    public final int action;
    public final CashPaymentWidgetV2 cashWidget;

    public CashPaymentWidgetV2ClickListener(CashPaymentWidgetV2 cashPaymentWidgetV2, int i) {
        this.action = i;
        this.cashWidget = cashPaymentWidgetV2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CashPaymentWidgetV2 cashPaymentWidgetV2 = this.cashWidget;
        switch (i) {
            case 0:
                // No UPI app chosen yet: collapse instead of paying and let the host switch to the
                // UPI mode.
                if (cashPaymentWidgetV2.selectedUpiApp == null) {
                    cashPaymentWidgetV2.topWidget.setCollapsed(cashPaymentWidgetV2.bottomContainer);
                    if (cashPaymentWidgetV2.callback != null) {
                        cashPaymentWidgetV2.callback.selectPaymentMode("upi");
                    }
                    PaymentEventsExecutor.getInstance().onCODChargesSwitchToPrepaid();
                    return;
                }
                PaymentMethodBottomWidget paymentMethodBottomWidget = cashPaymentWidgetV2.bottomWidget;
                PaymentWidgetActionListener paymentWidgetActionListener = cashPaymentWidgetV2.callback;
                // Wiring orderCallback and actionListener before submitPayment makes the bottom
                // widget report the order and actions back to this widget's listener and callback.
                paymentMethodBottomWidget.orderCallback = cashPaymentWidgetV2.eventListener;
                paymentMethodBottomWidget.actionListener = paymentWidgetActionListener;
                paymentMethodBottomWidget.submitPayment();
                return;
            case 1:
                // The first argument is true only when an offer rule exists; the rule passed with
                // it may be null.
                cashPaymentWidgetV2.callback.showOfferInfo(cashPaymentWidgetV2.upiOfferRule != null, cashPaymentWidgetV2.upiOfferRule);
                return;
            default:
                cashPaymentWidgetV2.topWidget.setCollapsed(cashPaymentWidgetV2.bottomContainer);
                if (cashPaymentWidgetV2.callback != null) {
                    cashPaymentWidgetV2.callback.scrollToFirstPaymentMethod();
                }
                PaymentEventsExecutor.getInstance().onCODChargesSwitchToPrepaid();
                return;
        }
    }
}
