/*
 * Shows one RecyclerView row per EMI bank option, with a cleaned bank name, a logo and, when that
 * option's expanded flag is set, a nested list of plan details. The expanded flag lives on each
 * shared EmiPaymentOption, so whoever flips it only has to notify the row and let a rebind redraw
 * it. Each expanded bind builds a fresh EmiAdapter and EmiCardDetailCallback over one new detail
 * list, so a card-details row the callback appends shows up in the nested list. Header clicks go
 * to an ItemClickListener built with this adapter, the row's position and kind 1.
 */
package com.cashfree.pg.ui.hidden.checkout.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.cashfree.pg.core.api.CFTheme;
import com.cashfree.pg.core.hidden.network.response.models.config.OrderDetails;
import com.cashfree.pg.core.hidden.network.response.models.config.emi.EmiDetailInfo;
import com.cashfree.pg.core.hidden.network.response.models.config.emi.EmiPaymentOption;
import com.fsn.nds.R;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.EmiPaymentView;
import com.cashfree.pg.ui.hidden.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public final class EmiBankAdapter extends RecyclerView.Adapter {

    /**
     * Regex for a space followed by "emi" in any letter case. Every match is stripped from bank
     * names, so "Some Bank EMI" shows as "Some Bank".
     */
    private static final String EMI_PLAN_NICKNAME_SUFFIX = " [eE][mM][iI]";
    public EmiPaymentView.EmiListener.TenureListener selectionListener;
    public EmiPaymentView.EmiListener paymentListener;
    public final CFTheme theme;
    public final OrderDetails orderDetails;
    public final ArrayList<EmiPaymentOption> emiPaymentOptions = new ArrayList<>();
    /**
     * Detail list of the last expanded row bound. It is replaced on each such bind and is the same
     * object given to both the nested EmiAdapter and its callback. The dialog's onDismiss clears
     * it.
     */
    public ArrayList<EmiDetailInfo> expandedDetails = new ArrayList<>();


    public EmiBankAdapter(CFTheme theme,
                          OrderDetails orderDetails,
                          ArrayList<EmiPaymentOption> emiPaymentOptions,
                          EmiPaymentView.EmiListener paymentListener,
                          EmiPaymentView.EmiListener.TenureListener selectionListener) {
        this.theme = theme;
        this.orderDetails = orderDetails;
        // Only the elements are copied, so the adapter's list stays separate from the caller's.
        // Both lists hold the same EmiPaymentOption objects, so expanded flags set through the
        // caller's list are seen here.
        this.emiPaymentOptions.clear();
        this.emiPaymentOptions.addAll(emiPaymentOptions);
        this.paymentListener = paymentListener;
        this.selectionListener = selectionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmiBankViewHolder bankViewHolder = ((EmiBankViewHolder) holder);
        // The holder's current adapter position is used both for the lookup and for the click
        // listener below.
        int actualPosition = bankViewHolder.getAdapterPosition();

        EmiPaymentOption option = emiPaymentOptions.get(actualPosition);

        // The nick is lower-cased before lookup, and "128/" is passed as the size segment. The
        // placeholder drawable is handed to loadUrl with this URL.
        String emiOptionImageUrl = ImageUrlUtils.getUrlFromKey(
                option.getEmiOption().getNick().toLowerCase(), "128/"
        );

        String emiOptionName = option.getEmiOption().getName();
        if (emiOptionName != null) {
            // Hyphens are dropped before the suffix regex runs. For example, "Some-Bank EMI"
            // becomes "SomeBank EMI" and then "SomeBank".
            String bankName = emiOptionName.replace("-", "");
            String suffixToSkip = EMI_PLAN_NICKNAME_SUFFIX;
            bankName = bankName.replaceAll(suffixToSkip, "");
            bankViewHolder.bankNameText.setText(bankName);
        }
        bankViewHolder.bankImage.loadUrl(emiOptionImageUrl, R.drawable.cf_ic_bank_placeholder);

        // This clears the card-detail-added flag on every bind. After any rebind, the callback
        // therefore treats the next plan pick as needing a new card row instead of refreshing one.
        option.resetEmiCardDetailViewAddedFlag();

        if (option.isEmiPlanViewExpanded()) {
            bankViewHolder.setExpanded(true);
            List<EmiDetailInfo> objectList = option.getEmiDetailInfo();
            // A new list is made here, so rows the callback appends never land in the list object
            // returned by getEmiDetailInfo.
            expandedDetails = new ArrayList<>(objectList);

            EmiAdapter emiAdapter = new EmiAdapter(
                    bankViewHolder.theme,
                    option.getEmiOption(),
                    expandedDetails,
                    orderDetails.getOrderCurrency()
            );
            emiAdapter.selectionListener = new EmiCardDetailCallback(
                    paymentListener, option, expandedDetails, emiAdapter
            );
            bankViewHolder.emiDetailRecycler
                    .setLayoutManager(new LinearLayoutManagerWrapper(bankViewHolder.itemView.getContext()));

            bankViewHolder.emiDetailRecycler.setAdapter(emiAdapter);

            RecyclerView emiDetailRecycler = bankViewHolder.emiDetailRecycler;
            DividerItemDecoration emiDecoration = bankViewHolder.dividerDecoration;
            Drawable emiDividerDrawable = bankViewHolder.dividerDrawable;

            // The holder owns one decoration object. It is removed before being added again,
            // because RecyclerView keeps duplicates and each rebind would otherwise stack another
            // divider.
            if (emiDecoration != null) {
                emiDetailRecycler.removeItemDecoration(emiDecoration);
                if (emiDividerDrawable != null) {
                    emiDecoration.setDrawable(emiDividerDrawable);
                }
                emiDetailRecycler.addItemDecoration(emiDecoration);
            }

        } else {
            // The nested list is detached, so a detail list shared with another expanded row is
            // left untouched.
            bankViewHolder.setExpanded(false);
            if (bankViewHolder.emiDetailRecycler.getAdapter() != null) {
                bankViewHolder.emiDetailRecycler.setAdapter(null);
            }
        }
        // The listener is rebuilt on every bind so that it carries this bind's position.
        bankViewHolder.bankInfoLayout.setOnClickListener(
                new ItemClickListener(this, actualPosition, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cf_dialog_item_emi_bank, parent, false);
        // The adapter's theme goes to the holder, and each nested EmiAdapter is later built with
        // the holder's copy.
        return new EmiBankViewHolder(view, theme);
    }

    @Override
    public int getItemCount() {
        return emiPaymentOptions.size();
    }
}
