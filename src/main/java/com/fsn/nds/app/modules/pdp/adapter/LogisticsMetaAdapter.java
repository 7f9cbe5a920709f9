/*
 * Lists shipping badges, each paired with a flag that tells whether it applies; callers fill the
 * public items list and notify the adapter. Binding sets the badge title, picks the enabled or
 * disabled icon by the flag, dims disabled rows, and lets each card grow to fill its row when a
 * flexbox layout manager places it.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsn.nds.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import android.view.LayoutInflater;

public final class LogisticsMetaAdapter extends RecyclerView.Adapter<LogisticsMetaAdapter.MyViewHolder> {
    public final ArrayList<Pair<Boolean, ShippingBadge>> items = new ArrayList<>();

    public int getItemCount() {
        return this.items.size();
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lagistic_meta_item, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        boolean enabled;
        int resId;
        Pair<Boolean, ShippingBadge> pair = this.items.get(position);
        // A null flag counts as disabled.
        if (pair.first == null || !pair.first.booleanValue()) {
            enabled = false;
        } else {
            enabled = true;
        }
        ShippingBadge badge = pair.second;
        // Title, icon and alpha are set only when the pair holds a badge.
        if (badge != null) {
            holder.txtTitle.setText(badge.title);
            if (enabled) {
                resId = badge.enabledDrawableResource;
            } else {
                resId = badge.disabledDrawableResource;
            }
            holder.imgIcon.setImageResource(resId);
            if (enabled) {
                // Enabled rows are fully opaque; disabled rows keep the card at 0.9 and fade the
                // title and icon to 0.6.
                holder.cardView.setAlpha(1.0f);
                holder.txtTitle.setAlpha(1.0f);
                holder.imgIcon.setAlpha(1.0f);
            } else {
                holder.cardView.setAlpha(0.9f);
                holder.txtTitle.setAlpha(0.6f);
                holder.imgIcon.setAlpha(0.6f);
            }
        }
        ViewGroup.LayoutParams layoutParams = holder.cardView.getLayoutParams();
        // The card's layout params are flexbox params only under a FlexboxLayoutManager; then a
        // grow of 1 makes cards in one row share the leftover width.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexGrow(1.0f);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        View cardView;
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.txt_title)
        TextView txtTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each badge holds its title string, the icon used when it applies and the icon used when it
     * does not; all four badges share the same tick and cross icons.
     */
    public enum ShippingBadge {
        FreeShipping(R.string.free_shipping, R.drawable.ic_tick_mono, R.drawable.ic_cross_mono),
        Returns(R.string.returns, R.drawable.ic_tick_mono, R.drawable.ic_cross_mono),
        CashOnDelivery(R.string.cod, R.drawable.ic_tick_mono, R.drawable.ic_cross_mono),
        ReadyToShip(R.string.rts, R.drawable.ic_tick_mono, R.drawable.ic_cross_mono);

        @DrawableRes
        int disabledDrawableResource;
        @DrawableRes
        int enabledDrawableResource;
        @StringRes
        int title;

        /**
         * Constants pass title, then enabled icon, then disabled icon, in that order.
         */
        private ShippingBadge(int title, int enabledDrawableResource, int disabledDrawableResource) {
            this.title = title;
            this.enabledDrawableResource = enabledDrawableResource;
            this.disabledDrawableResource = disabledDrawableResource;
        }
    }
}
