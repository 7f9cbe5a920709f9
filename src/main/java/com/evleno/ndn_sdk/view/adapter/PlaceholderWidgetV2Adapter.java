/*
 * Placeholder RecyclerView adapter for v2 list widgets that also acts as a GridDecorationProvider.
 * getItemCount returns 0, so a RecyclerView using it shows no rows and creates or binds no view
 * holders. All decoration queries return fixed neutral values: the "color" type, zero sizes and
 * spacings, false flags and no divider drawable.
 */
package com.evleno.ndn_sdk.view.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.utility.decorators.GridDecorationProvider;
import com.evleno.ndn_sdk.view.view_holders.PlaceholderBannerV2ViewHolder;

/**
 * Adapter for rendering widget v2 items
 */

@Deprecated
public final class PlaceholderWidgetV2Adapter extends RecyclerView.Adapter implements GridDecorationProvider {

    public PlaceholderWidgetV2Adapter(
    ) {

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is inflated from the single v2 item layout, whatever viewType is passed in.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(NdnResources.LayoutIds.ndn_list_widget_v2_item_layout, parent, false);
        return new PlaceholderBannerV2ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PlaceholderBannerV2ViewHolder productViewHolder = (PlaceholderBannerV2ViewHolder) holder;
        try {
            // The item gets zero width and wrap-content height. Any exception raised while binding
            // is caught and ignored.
            productViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The click listener gets this adapter and the bound position, so it refers to the
            // position at bind time.
            productViewHolder.itemView.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.adapter.ItemClickListener(this, position, 9));
            if (productViewHolder.bannerV2Widget != null) {
                throw null;
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        PlaceholderBannerV2ViewHolder viewHolder = (PlaceholderBannerV2ViewHolder) holder;
        super.onViewAttachedToWindow(viewHolder);
        viewHolder.getAdapterPosition();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The item id is the position itself, so ids follow positions and do not stay with moved
     * items.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout resource id serves as the only view type, which matches what
        // onCreateViewHolder inflates.
        return NdnResources.LayoutIds.ndn_list_widget_v2_item_layout;
    }

    @Override
    public final int getItemCount() {
        // Zero items means none of the binding or per-position decoration methods below is called
        // for real rows by RecyclerView.
        return 0;
    }

    /**
     * Every position reports the same "color" decoration type. The spacing, size and flag methods
     * that follow return 0 or false, and getDividerDrawable returns null.
     */
    @Override
    public final String getDecorationType(int position, int spanCount) {
        return "color";
    }

    @Override
    public final int getPositionInRow(int position, int spanCount) {
        return 0;
    }

    @Override
    public final boolean isTopRowItem(int position, int spanCount) {
        return false;
    }


    @Override
    public final boolean isFullSpan(int position) {
        return false;
    }


    @Override
    public final int getItemHeight(int position, int parentWidth) {
        return 0;
    }


    @Override
    public final int getLeftSpacing(int position, int parentWidth) {
        return 0;
    }


    @Override
    public final int getRightSpacing(int position, int parentWidth) {
        return 0;
    }

    @Override
    public final int getTopSpacing(int position, int parentWidth) {
        return 0;
    }

    @Override
    public final int getBottomSpacing(int position, int parentWidth) {
        return 0;
    }

    @Override
    public final boolean hasTopSpacing(int position, int spanCount) {
        return false;
    }


    @Override
    public final boolean hasSideSpacing(int position, int spanCount) {
        return false;
    }

    @Override
    public final GradientDrawable getDividerDrawable(int position) {
        return null;
    }
}
