/*
 * Binds the banner field of HomeAdapter.SlidingBannerViewHolder through a required-view lookup, so
 * an item view without banner_view makes binding throw. unbind clears the field and refuses a
 * second call.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.widget.MyBannerView;

public class HomeAdapter$SlidingBannerViewHolder_ViewBinding implements Unbinder {
  public HomeAdapter.SlidingBannerViewHolder target;

  @UiThread
  public HomeAdapter$SlidingBannerViewHolder_ViewBinding(HomeAdapter.SlidingBannerViewHolder target,
      View source) {
    this.target = target;

    target.bannerView = Utils.castView(
        Utils.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'", MyBannerView.class);
  }

  @Override
  public final void unbind() {
    HomeAdapter.SlidingBannerViewHolder target = this.target;
    // Clearing target before the fields makes any repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
