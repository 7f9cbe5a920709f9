/*
 * Stand-in for the Cashfree PG SDK's EMIViewType (com.cashfree.pg:core, served by no registry
 * here): the two row kinds of an EMI bank's list - a plan row and the card-details row.
 */
package com.cashfree.pg.core.hidden.network.response.models.config.emi;

public enum EMIViewType {
    EMIPlan,
    EMICard
}
