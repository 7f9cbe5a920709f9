/*
 * Stand-in for the Cashfree PG SDK's EmiPaymentOption (com.cashfree.pg:core, served by no registry
 * here): an EMI bank in the bank list - its EmiOption, whether its plans are expanded, its plan
 * rows (one per scheme, in order) and the card-details row, and whether that row was added.
 */
package com.cashfree.pg.core.hidden.network.response.models.config.emi;

import com.cashfree.pg.core.hidden.network.response.models.config.EmiOption;
import com.cashfree.pg.core.hidden.network.response.models.config.Scheme;

import java.util.ArrayList;
import java.util.List;

public class EmiPaymentOption {
    private final EmiOption emiOption;
    private boolean emiPlanViewExpanded;
    private boolean emiCardDetailViewAdded;

    public EmiPaymentOption(EmiOption emiOption, boolean emiPlanViewExpanded) {
        this.emiOption = emiOption;
        this.emiPlanViewExpanded = emiPlanViewExpanded;
    }

    public EmiOption getEmiOption() { return emiOption; }

    public boolean isEmiPlanViewExpanded() { return emiPlanViewExpanded; }

    public void setEmiPlanViewExpanded(boolean expanded) { this.emiPlanViewExpanded = expanded; }

    public boolean isEmiCardDetailViewAdded() { return emiCardDetailViewAdded; }

    public void resetEmiCardDetailViewAddedFlag() { this.emiCardDetailViewAdded = false; }

    public List<EmiDetailInfo> getEmiDetailInfo() {
        List<EmiDetailInfo> rows = new ArrayList<>();
        for (Scheme scheme : emiOption.getSchemes()) {
            rows.add(new EmiDetailInfo(EMIViewType.EMIPlan, new EmiPlan(scheme)));
        }
        return rows;
    }

    public EmiDetailInfo getEmiDetailInfoForCard() {
        emiCardDetailViewAdded = true;
        return new EmiDetailInfo(EMIViewType.EMICard, new EmiCard(emiOption));
    }
}
