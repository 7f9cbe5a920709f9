/*
 * Stand-in for the Cashfree PG SDK's IEmiInfo (com.cashfree.pg:core, served by no registry here):
 * what one row of an EMI bank's list shows (EmiPlan or EmiCard).
 */
package com.cashfree.pg.core.hidden.network.response.models.config.emi;

public interface IEmiInfo {
}
