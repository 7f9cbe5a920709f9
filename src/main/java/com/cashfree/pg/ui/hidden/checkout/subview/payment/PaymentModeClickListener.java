/*
 * Handles clicks in the net-banking section by the mode number it was built with: 0 submits the
 * bank tagged on the pay button, 1 opens the full bank list, and any other value toggles the
 * section. It works directly on the owning NetBankingPaymentView's public fields and reports
 * through its NetBankingCallback.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.view.View;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;

import java.util.ArrayList;
import java.util.Collections;

public final class PaymentModeClickListener implements View.OnClickListener {

    public final int mode;
    public final NetBankingPaymentView owner;

    public PaymentModeClickListener(NetBankingPaymentView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        switch (mode) {
            case 0: {
                // The clicked view must carry an AppTag, since its code, logo URL and name fill
                // the payment data.
                NetBankingPaymentView.AppTag appTag = (NetBankingPaymentView.AppTag) v.getTag();

                PaymentInitiationData data = new PaymentInitiationData(PaymentMode.NET_BANKING);
                data.setCode(appTag.code);
                data.setImageURL(appTag.imageUrl);
                data.setName(appTag.name);
                data.setSaveMethod(owner.saveMethod);
                owner.callback.submitNetBanking(data);
                break;
            }
            case 1: {
                // Sorting a copy leaves the owner's list, and so its grid order, unchanged.
                ArrayList<PaymentOption> optionsArrayList = new ArrayList<>(owner.options);
                // The full bank list is shown in alphabetical order of the bank names.
                Collections.sort(optionsArrayList, (first, second) -> first.getDisplay().compareToIgnoreCase(second.getDisplay()));
                owner.callback.showMoreBanks(optionsArrayList, owner.orderDetails);
                break;
            }
            default: {
                // Resets every card and disables pay before toggling, so the section reopens with
                // no selection.
                owner.updateSelection(-1);
                if (owner.expanded) {
                    owner.bodyLayout.setVisibility(View.GONE);
                    owner.expanded = false;
                    owner.arrowToggle.collapse();
                    owner.callback.onModeCleared();
                } else {
                    owner.bodyLayout.setVisibility(View.VISIBLE);
                    owner.expanded = true;
                    owner.arrowToggle.expand();
                    owner.callback.onModeSelected(PaymentMode.NET_BANKING);
                }
                break;
            }
        }
    }
}
