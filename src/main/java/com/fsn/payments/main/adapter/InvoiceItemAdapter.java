/*
 * Renders a payment breakup as a RecyclerView list. getItemViewType maps each InvoiceItem to a
 * divider row (101, for DividerType.Single) or an amount row (102). onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills in the title, the price colour and text, and the
 * info icon for amount rows. The caller sets the public fields (items, context, shippingLabel)
 * after construction. They must be in place before binding, because the no-argument constructor
 * leaves them null.
 */
package com.fsn.payments.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener;
import com.fsn.payments.AppResources;
import com.fsn.payments.PaymentLanguageHelper;
import com.fsn.payments.model.InvoiceItem;
import com.fsn.payments.payment.PaymentWidgetActionListener;

import java.util.ArrayList;

public final class InvoiceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Message passed with the info-icon click on a Shipping row whose value is above 0.
     */
    public String shippingLabel;
    public ArrayList<InvoiceItem> items;
    public PaymentWidgetActionListener paymentHandler;

    public InvoiceItemAdapter() {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 101 or 102, so this adapter's own types never reach the
        // null result.
        RecyclerView.ViewHolder itemHolder = null;
        switch (viewType) {
            case 102:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.layout_new_cart_payment_row, parent, false);
                itemHolder = new InvoiceItemViewHolder((itemView));
                break;
            case 101:
                View dividerView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.item_payment_breakup_divider, parent, false);
                itemHolder = new DividerViewHolder(dividerView);
                break;

        }

        return itemHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Divider rows (101) show static content and need no binding. Only amount rows (102) are
        // filled in.
        switch (holder.getItemViewType()) {
            case 102:
                InvoiceItemViewHolder itemHolder = (InvoiceItemViewHolder) holder;
                // Descriptions must be non-null, because the checks below call equalsIgnoreCase
                // and contains on them directly.
                InvoiceItem item = items.get(position);
                String description = item.getDescription();


                itemHolder.title.setTextColor(itemHolder.itemView.getContext().getResources().getColor(AppResources.ColorRes.paymentColorCommonTitles));

                // The success colour marks money saved: discounts, reward points, and shipping
                // worth 0 or less. For example, Shipping at 0 is shown in the success colour,
                // while Shipping at 49 uses the title colour. Both branches set a colour, so a
                // recycled holder never keeps an old one.
                if ((item.getItemType() == InvoiceItem.ItemType.Discount) || (item.getItemType() == InvoiceItem.ItemType.Shipping && item.getValue() <= 0) || item.getItemType() == InvoiceItem.ItemType.RevampRewardsPoint) {
                    itemHolder.price.setTextColor(itemHolder.itemView.getContext().getResources().getColor(AppResources.ColorRes.paymentColorSuccess));
                } else {
                    itemHolder.price.setTextColor(itemHolder.itemView.getContext().getResources().getColor(AppResources.ColorRes.paymentColorCommonTitles));
                }

                // Order of precedence: an explicit info flag wins, and the click sends action 27
                // with the adapter and the item. Otherwise, paid shipping rows and rows whose
                // description contains "Reward Points" get action 28 with the holder and a
                // message. All other rows hide the icon, which also clears a VISIBLE state left by
                // a recycled holder.
                if (item.isInfoButtonEnabled()) {
                    itemHolder.infoIcon.setVisibility(View.VISIBLE);
                    itemHolder.infoIcon.setOnClickListener(new ClickActionListener(27, InvoiceItemAdapter.this, item));
                } else if (item.getDescription().equalsIgnoreCase("Shipping") && item.getValue() > 0 || item.getDescription().contains("Reward Points")) {
                    itemHolder.infoIcon.setVisibility(View.VISIBLE);
                    // Shipping rows use shippingLabel as the message, and reward rows use the
                    // localised reward_hint string.
                    final String shipMsg = item.getDescription().equalsIgnoreCase("Shipping") ? shippingLabel : PaymentLanguageHelper.getStringFromResourceId(context, AppResources.StringRes2.reward_hint);
                    itemHolder.infoIcon.setOnClickListener(new ClickActionListener(28, itemHolder, shipMsg));
                } else {
                    itemHolder.infoIcon.setVisibility(View.GONE);
                }

                // An icon id above 0 is drawn to the left of the title. An id of 0 or less clears
                // any drawable left over from a recycled row.
                if (item.getIconId() > 0) {
                    itemHolder.title.setCompoundDrawablesWithIntrinsicBounds(item.getIconId(), 0, 0, 0);
                } else {
                    itemHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                itemHolder.title.setText(description);
                // Reward-point rows show a points value instead of a money amount.
                if (item.getDescription().contains("Reward Points")) {
                    itemHolder.price.setText(item.getRewardPointsFormattedValue());
                } else {
                    itemHolder.price.setText(item.getFormattedValue());
                }


                itemHolder.price.setVisibility(View.VISIBLE);

                // The case-sensitive check makes "Applied" bold and leaves "applied" in normal
                // weight. The else branch resets weight on recycled holders that were bold before.
                if (item.getDescription().contains("Applied"))
                    itemHolder.title.setTypeface(Typeface.create(itemHolder.title.getTypeface(), Typeface.BOLD));
                else
                    itemHolder.title.setTypeface(Typeface.create(itemHolder.title.getTypeface(), Typeface.NORMAL));

                // Runs last so that it overrides the earlier choices for RevampRewardsPoint rows:
                // the info icon is hidden even when the item's info flag is on, and the price
                // shows points.
                if(item.getItemType() == InvoiceItem.ItemType.RevampRewardsPoint){
                    itemHolder.infoIcon.setVisibility(View.GONE);
                    itemHolder.price.setText(item.getRewardPointsFormattedValue());
                }

                break;
        }

    }

    @Override
    public final int getItemCount() {
        // A null or empty list counts as 0 rows, so no view type is ever requested.
        if (items != null && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (items != null) {

            // Only DividerType.Single becomes a divider row. Every other divider type is rendered
            // as an amount row.
            if (items.get(position).getDividerType() == InvoiceItem.DividerType.Single) {
                return 101;
            } else {
                return 102;
            }
        }
        return 102;
    }

    public final class InvoiceItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView infoIcon;
        public final TextView price;

        public InvoiceItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.IdRes.tvPaymentItemTitle);
            infoIcon = (ImageView) itemView.findViewById(AppResources.IdRes.ivShippingHelp);
            TextView strikePrice = (TextView) itemView.findViewById(AppResources.IdRes.amount_strike);
            price = (TextView) itemView.findViewById(AppResources.IdRes.tvPaymentItemPrice);
        }

    }


    /**
     * Holds no bound views, because the divider layout has no per-item content.
     */
    public final class DividerViewHolder extends RecyclerView.ViewHolder {

        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
