/*
 * Fills the shared CreateOrderAndProcessPayment singleton for a UPI-intent payment started from
 * the hybrid COD widget: mode, the selected app's package, any offer data and the payable amount.
 * It only sets state on the singleton; nothing here places the order.
 */
package com.fsn.payments.widget_v2;

import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.payment.CreateOrderAndProcessPayment;
import com.fsn.payments.payment.PayInitiatedListener;

public final class CashPaymentOrderProcessor implements PayInitiatedListener {
    public final CashPaymentWidgetV2 widget;

    public CashPaymentOrderProcessor(CashPaymentWidgetV2 widget) {
        this.widget = widget;
    }

    @Override
    public final void onPayInitiated() {
        // selectedUpiApp has to be non-null here, or getAppPackage throws.
        String packageInfo = widget.selectedUpiApp.getAppPackage();
        CreateOrderAndProcessPayment createOrderAndProcessPayment =
                CreateOrderAndProcessPayment.getInstance();
        createOrderAndProcessPayment.setFromHybridCodWidget(true);
        createOrderAndProcessPayment.setPaymentMode("upi_intent");
        createOrderAndProcessPayment.setPaymentInfo(packageInfo);
        PaymentOffersRule rule = widget.upiOfferRule;
        if (rule != null) {
            createOrderAndProcessPayment
                    .setOfferKey(
                            rule.ruleKey != null ? rule.ruleKey : "");
            createOrderAndProcessPayment.setPaymentOffersRule(widget.upiOfferRule);
            createOrderAndProcessPayment.setOfferDiscountAmount(widget.upiOfferRule.discountAmount);
        }
        // The final amount is set whether or not an offer rule exists.
        createOrderAndProcessPayment.setFinalPaymentAmount(widget.upiPayableAmount);
    }
}
