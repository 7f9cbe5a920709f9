/*
 * Stand-in for the Cashfree PG SDK's EmiCard (com.cashfree.pg:core, served by no registry here):
 * the card-details row below a bank's plans.
 */
package com.cashfree.pg.core.hidden.network.response.models.config.emi;

import com.cashfree.pg.core.hidden.network.response.models.config.EmiOption;

public class EmiCard implements IEmiInfo {
    private final EmiOption emiOption;

    public EmiCard(EmiOption emiOption) {
        this.emiOption = emiOption;
    }
}
