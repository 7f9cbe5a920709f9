/*
 * Attaches a banner view holder to its views: the base binding first fills the shared header
 * fields, then the required bannerView is looked up and stored on the holder. unbind clears that
 * field and then hands off to the base unbind. Because the holder reference is nulled, a second
 * unbind throws.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.MyBannerView;

public class MultiComponentRecyclerViewAdapter$BannerViewComponentViewHolder_ViewBinding extends MultiComponentRecyclerViewAdapter$MultiComponentViewHolder_ViewBinding {
    public MultiComponentRecyclerViewAdapter.BannerViewComponentViewHolder bannerHolder;

    @UiThread
    public MultiComponentRecyclerViewAdapter$BannerViewComponentViewHolder_ViewBinding(MultiComponentRecyclerViewAdapter.BannerViewComponentViewHolder bannerViewComponentViewHolder, View view) {
        super(bannerViewComponentViewHolder, view);
        this.bannerHolder = bannerViewComponentViewHolder;
        // If the layout lacks R.id.bannerView, or that view is not a MyBannerView, the lookup
        // throws IllegalStateException naming the field, so every layout bound here needs it.
        bannerViewComponentViewHolder.bannerView = (MyBannerView) Utils.castView(Utils.findRequiredView(view, R.id.bannerView, "field 'bannerView'"), R.id.bannerView, "field 'bannerView'", MyBannerView.class);
    }

    @Override
    public final void unbind() {
        MultiComponentRecyclerViewAdapter.BannerViewComponentViewHolder bannerViewComponentViewHolder = this.bannerHolder;
        if (bannerViewComponentViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.bannerHolder = null;
        bannerViewComponentViewHolder.bannerView = null;
        super.unbind();
    }
}
