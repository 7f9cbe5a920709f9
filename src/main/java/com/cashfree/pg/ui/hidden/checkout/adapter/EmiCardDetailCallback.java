/*
 * Handles plan events from the nested EmiAdapter of one expanded bank row. It holds the same
 * detail list that adapter shows, so it can append a card-details entry and report the insert, or,
 * once that entry exists, send the chosen scheme's total amount as a change payload for the last
 * row. A plain EMI option pick goes straight to the payment listener.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import com.cashfree.pg.core.hidden.network.response.models.config.EmiOption;
import com.cashfree.pg.core.hidden.network.response.models.config.emi.EmiDetailInfo;
import com.cashfree.pg.core.hidden.network.response.models.config.emi.EmiPaymentOption;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.EmiPaymentView;

import java.util.ArrayList;
import java.util.List;

public final class EmiCardDetailCallback implements EmiPaymentView.EmiListener.EmiPlanListener {

    public final EmiPaymentView.EmiListener paymentListener;
    public final EmiPaymentOption emiPaymentOption;
    /**
     * This is the adapter's own list, not a copy. The notify calls at size() - 1 depend on that.
     */
    public final List<EmiDetailInfo> emiDetailList;
    public final EmiAdapter adapter;

    public EmiCardDetailCallback(EmiPaymentView.EmiListener paymentListener,
                          EmiPaymentOption paymentOption, ArrayList<EmiDetailInfo> list, EmiAdapter emiAdapter) {
        this.paymentListener = paymentListener;
        this.emiPaymentOption = paymentOption;
        this.emiDetailList = list;
        this.adapter = emiAdapter;
    }

    @Override
    public void onEmiSelected(EmiPaymentView.EmiOptionData emiOption) {
        paymentListener.onEmiOptionSelected(emiOption);
    }

    @Override
    public void onEmiPlanSelected(EmiOption emiOption, int position) {
        // The flag is read from the option and cleared by EmiBankAdapter on each bind. For
        // example, with three plan rows, the first pick appends at index 3 and notifies an insert
        // at 3. Once the flag is set, later picks notify a change at index 3 carrying the amount.
        if (!emiPaymentOption.isEmiCardDetailViewAdded()) {
            emiDetailList.add(emiPaymentOption.getEmiDetailInfoForCard());
            adapter.notifyItemInserted(emiDetailList.size() - 1);
        } else {
            // position must be a valid index into the option's schemes, otherwise get throws.
            double amount = emiOption.getSchemes().get(position).getTotalAmount();
            adapter.notifyItemChanged(emiDetailList.size() - 1, amount);
        }
    }
}
