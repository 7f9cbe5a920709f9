/*
 * Immutable record of one pay-now tap, holding the chosen method name, two yes/no flags and a COD
 * charge. The constructor fixes every value and the getters only read them back, so an instance
 * never changes after it is built.
 */
package com.fsn.payments.callbacks.analytics.models;

/** Pay now was tapped with this payment method. */
public class AnalyticsEventPayNowClick {
    private final String paymentMethod;
    private final boolean isNykaaWalletUsed;
    private final boolean isPaytmAddMoneyStarted;
    /**
     * Stored exactly as given, with no check for zero, negative or NaN values.
     */
    private final double codCharges;

    public AnalyticsEventPayNowClick(String paymentMethod, boolean isNykaaWalletUsed, boolean isPaytmAddMoneyStarted, double codCharges) {
        this.paymentMethod = paymentMethod;
        this.isNykaaWalletUsed = isNykaaWalletUsed;
        this.isPaytmAddMoneyStarted = isPaytmAddMoneyStarted;
        this.codCharges = codCharges;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isNykaaWalletUsed() {
        return isNykaaWalletUsed;
    }

    public boolean isPaytmAddMoneyStarted() {
        return isPaytmAddMoneyStarted;
    }

    public double getCodCharges() {
        return codCharges;
    }
}
