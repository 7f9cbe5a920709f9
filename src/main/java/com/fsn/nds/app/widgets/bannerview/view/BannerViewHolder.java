/*
 * Holds one image page of the RecyclerView banner. It fixes the page's width to the adapter's
 * viewPortWidth when created and passes clicks to that adapter with the holder's current position.
 */
package com.fsn.nds.app.widgets.bannerview.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final DynamicHeightImageView imageView;
    public final AbstractBannerView.BannerAdapter adapter;

    public BannerViewHolder(AbstractBannerView.BannerAdapter adapter, @NonNull View itemView) {
        super(itemView);

        this.adapter = adapter;
        itemView.getLayoutParams().width = adapter.viewPortWidth;
        imageView = itemView.findViewById(R.id.img_banner);
        // getAdapterPosition can return -1 for a holder that is leaving the adapter;
        // notifyItemClicked discards that value.
        itemView.setOnClickListener(view -> notifyItemClickListener(getAdapterPosition()));
    }

    private void notifyItemClickListener(int position) {
        adapter.notifyItemClicked(position);
    }
}
