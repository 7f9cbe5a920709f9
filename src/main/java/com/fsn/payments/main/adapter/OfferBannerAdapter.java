/*
 * Shows payment offer banners whose size comes from each OfferBanner. Width is a percentage of the
 * screen width, and the image's height ratio comes from the banner's aspect ratio. The image is
 * loaded through the shared ImageProviderHolder loader. A banner with a non-empty terms link
 * becomes clickable through ClickActionListener action 26. The offers list starts empty, and the
 * caller fills or replaces it.
 */
package com.fsn.payments.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.pdp.adapter.ClickActionListener;
import com.fsn.payments.AppResources;
import com.fsn.payments.infrastructure.api.response.paymentoffers.OfferBanner;
import com.fsn.payments.infrastructure.imageprovider.ImageProviderHolder;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.fsn.payments.infrastructure.util.PaymentExtKt;

import java.util.ArrayList;

public final class OfferBannerAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list whose elements onBindViewHolder casts to OfferBanner, so any other element type
     * throws ClassCastException.
     */
    public ArrayList offers;

    public OfferBannerAdapter(Context context) {
        this.context = context;
        this.offers = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OfferBannerViewHolder offerBannerViewHolder = (OfferBannerViewHolder) viewHolder;
        // The holder's adapter position is used for every lookup below instead of the i parameter.
        int adapterPosition = offerBannerViewHolder.getAdapterPosition();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Sizing needs a context that can be cast to Activity, to read the display metrics. When
        // findContext returns null, the image load and layout steps are skipped and the row keeps
        // its previous layout.
        Context findContext = PaymentExtKt.findContext(this.context);
        View view = offerBannerViewHolder.rootView;
        if (findContext != null) {
            ((Activity) findContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // getImageWidth is a percentage of the screen width. For example, 40 on a 1080 px wide
            // screen gives 1080 * 40 / 100 = 432 px, truncated to an int.
            int width = (int) (((OfferBanner) this.offers.get(adapterPosition)).getImageWidth() * (double) displayMetrics.widthPixels / 100.0d);
            ArrayList arrayList = this.offers;
            DynamicHeightImageView dynamicHeightImageView = offerBannerViewHolder.offerImage;
            // The image is requested only when the list, the item and its URL are all non-null and
            // a loader is registered. Otherwise the view keeps whatever it showed before.
            if (!(arrayList == null || arrayList.get(adapterPosition) == null || ((OfferBanner) this.offers.get(adapterPosition)).getImageUrl() == null)) {
                ImageProviderHolder.INSTANCE.getClass();
                if (ImageProviderHolder.getImageLoader() != null) {
                    ImageProviderHolder.getImageLoader().loadImage(dynamicHeightImageView, ((OfferBanner) this.offers.get(adapterPosition)).getImageUrl());
                }
            }
            // The 20 left margin is in raw pixels, and the height wraps the content.
            ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 0, 0, 0);
            view.setLayoutParams(layoutParams);
            // The height ratio is the reciprocal of the aspect ratio. For example, an aspect ratio
            // of 2.0 gives 0.5.
            dynamicHeightImageView.setHeightRatio(1.0d / ((OfferBanner) this.offers.get(adapterPosition)).getAspectRatio());
            dynamicHeightImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The click target is the whole row, and the listener gets the adapter and the holder.
        if (!TextUtils.isEmpty(((OfferBanner) this.offers.get(offerBannerViewHolder.getAdapterPosition())).getTncLink())) {
            view.setOnClickListener(new ClickActionListener(26, (Object) this, (Object) offerBannerViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OfferBannerViewHolder(LayoutInflater.from(this.context).inflate(AppResources.LayoutIds.item_payment_offer_banner, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.offers;
        // A null or empty list yields 0 rows.
        if (arrayList == null || arrayList.size() <= 0) {
            return 0;
        }
        return this.offers.size();
    }

    public final class OfferBannerViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final DynamicHeightImageView offerImage;

        public OfferBannerViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.offerImage = (DynamicHeightImageView) view.findViewById(AppResources.IdRes.offer_iv);
        }
    }
}
