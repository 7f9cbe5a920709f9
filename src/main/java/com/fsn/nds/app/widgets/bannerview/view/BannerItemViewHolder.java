/*
 * Holds the views of one banner page for PagerBannerAdapter. The constructor looks up the image
 * and title views, sets the image to center-crop, and gives clicks on the whole item to a
 * ClickDispatcher that holds this holder.
 */
package com.fsn.nds.app.widgets.bannerview.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher;
import com.fsn.nds.app.widgets.DynamicHeightImageView;

final public class BannerItemViewHolder extends RecyclerView.ViewHolder {

    public static final int ITEM_TYPE = 0;
    public final BannerPagerView.PagerBannerAdapter owner;
    public final DynamicHeightImageView imageView;
    public final TextView titleView;

    public BannerItemViewHolder(BannerPagerView.PagerBannerAdapter pagerBannerAdapter, View view) {
        super(view);
        this.owner = pagerBannerAdapter;
        this.imageView = (DynamicHeightImageView) view.findViewById(R.id.imageView);
        this.titleView = (TextView) view.findViewById(R.id.txtTitle);
        // Clicks anywhere in the item view, not just on the image, reach the dispatcher.
        view.setOnClickListener(new ClickDispatcher(this, 16));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
