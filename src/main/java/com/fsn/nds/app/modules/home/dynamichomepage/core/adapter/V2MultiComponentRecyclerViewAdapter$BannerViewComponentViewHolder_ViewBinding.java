/*
 * Connects a BannerViewComponentViewHolder to its inflated row with ButterKnife. The constructor
 * looks up the required bannerView id in source, failing if it is missing or is not a
 * MyBannerView, and stores it on the holder. unbind nulls its own target reference first, so a
 * second call throws IllegalStateException, and then clears the holder's field.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.MyBannerView;

public class V2MultiComponentRecyclerViewAdapter$BannerViewComponentViewHolder_ViewBinding implements Unbinder {
  public V2MultiComponentRecyclerViewAdapter.BannerViewComponentViewHolder target;

  @UiThread
  public V2MultiComponentRecyclerViewAdapter$BannerViewComponentViewHolder_ViewBinding(V2MultiComponentRecyclerViewAdapter.BannerViewComponentViewHolder target, View source) {
    this.target = target;

    target.bannerView = Utils.castView(Utils.findRequiredView(source, R.id.bannerView, "field 'bannerView'"), R.id.bannerView, "field 'bannerView'", MyBannerView.class);
  }

  @Override
  public final void unbind() {
    V2MultiComponentRecyclerViewAdapter.BannerViewComponentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
