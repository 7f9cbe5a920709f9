/*
 * RecyclerView adapter for home banners that reports zero items, so RecyclerView does not call it
 * to create or bind holders. The promo and slide holders both extend BannerBaseHolder, which is
 * the type onBindViewHolder casts every holder to. OnBannerClickListener declares no methods.
 */
package com.fsn.nds.app.modules.home.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeBannerAdapter extends RecyclerView.Adapter {

    public interface OnBannerClickListener {
    }

    public class BannerBaseHolder extends RecyclerView.ViewHolder {
        public static final int LAYOUT_ID = 0;

        protected BannerBaseHolder() {
            super(null);
        }
    }

    public final class PromoHolder extends BannerBaseHolder {
    }

    public final class SlideHolder extends BannerBaseHolder {
    }

    @Override
    public final int getItemCount() {
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BannerBaseHolder bannerHolder = (BannerBaseHolder) viewHolder;
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        throw null;
    }
}
