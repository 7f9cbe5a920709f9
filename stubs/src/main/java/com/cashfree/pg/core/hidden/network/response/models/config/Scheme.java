/*
 * Stand-in for the Cashfree PG SDK's EMI Scheme (com.cashfree.pg:core, served by no registry here):
 * one EMI plan of a bank - its tenure in months, monthly instalment, interest rate and total payable.
 */
package com.cashfree.pg.core.hidden.network.response.models.config;

import java.io.Serializable;

public class Scheme implements Serializable {
    private final int months;
    private final double emiAmount;
    private final double interest;
    private final double totalAmount;

    public Scheme(int months, double emiAmount, double interest, double totalAmount) {
        this.months = months;
        this.emiAmount = emiAmount;
        this.interest = interest;
        this.totalAmount = totalAmount;
    }

    public int getMonths() { return months; }

    public double getEmiAmount() { return emiAmount; }

    public double getInterest() { return interest; }

    public double getTotalAmount() { return totalAmount; }
}
