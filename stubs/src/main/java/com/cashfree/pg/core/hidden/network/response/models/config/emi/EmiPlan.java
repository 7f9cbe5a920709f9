/*
 * Stand-in for the Cashfree PG SDK's EmiPlan (com.cashfree.pg:core, served by no registry here):
 * a plan row - one Scheme of the bank.
 */
package com.cashfree.pg.core.hidden.network.response.models.config.emi;

import com.cashfree.pg.core.hidden.network.response.models.config.Scheme;

public class EmiPlan implements IEmiInfo {
    private final Scheme scheme;

    public EmiPlan(Scheme scheme) {
        this.scheme = scheme;
    }

    public Scheme getScheme() { return scheme; }
}
