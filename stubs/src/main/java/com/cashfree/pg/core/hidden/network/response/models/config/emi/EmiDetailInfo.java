/*
 * Stand-in for the Cashfree PG SDK's EmiDetailInfo (com.cashfree.pg:core, served by no registry
 * here): one row of an EMI bank's list - its kind and what it shows.
 */
package com.cashfree.pg.core.hidden.network.response.models.config.emi;

public class EmiDetailInfo {
    private final EMIViewType emiViewType;
    private final IEmiInfo emiInfo;

    public EmiDetailInfo(EMIViewType emiViewType, IEmiInfo emiInfo) {
        this.emiViewType = emiViewType;
        this.emiInfo = emiInfo;
    }

    public EMIViewType getEmiViewType() { return emiViewType; }

    public IEmiInfo getEmiInfo() { return emiInfo; }
}
