package com.fsn.payments.callbacks.analytics.models;

/** The vault answered with a wallet balance for an order amount. */
public class AnalyticsEventVaultApiSuccess {
    private final double totalBalance;
    private final double amount;

    public AnalyticsEventVaultApiSuccess(double totalBalance, double amount) {
        this.totalBalance = totalBalance;
        this.amount = amount;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public double getAmount() {
        return amount;
    }
}
