/*
 * Binds ProductZoomActivity's views: the constructor finds the media pager, the r_images
 * RecyclerView and the close view by id, stores them in the activity's fields, and routes the
 * close click through a FragmentClickDispatcher. unbind reverses this.
 */
package com.fsn.nds.app.modules.pdp;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.address.v3.view.fragment.FragmentClickDispatcher;
import com.fsn.nds.app.widgets.PhotoViewPager;

public class ProductZoomActivity_ViewBinding implements Unbinder {
  public ProductZoomActivity target;

  public View closeView;

  @UiThread
  public ProductZoomActivity_ViewBinding(final ProductZoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing and castView throws if the view has the wrong
    // class; both errors name the field from the description string.
    target.mediaViewPager = (PhotoViewPager) butterknife.internal.Utils.castView(
        butterknife.internal.Utils.findRequiredView(source, R.id.view_pager_product_media, "field 'mediaViewPager'"),
        R.id.view_pager_product_media, "field 'mediaViewPager'", PhotoViewPager.class);
    target.rImages = (RecyclerView) butterknife.internal.Utils.castView(
        butterknife.internal.Utils.findRequiredView(source, R.id.r_images, "field 'rImages'"),
        R.id.r_images, "field 'rImages'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
    // The close view is kept so that unbind can remove its click listener later.
    closeView = view;
    view.setOnClickListener(new FragmentClickDispatcher(this, target, 5));
  }

  @Override
  public final void unbind() {
    ProductZoomActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaViewPager = null;
    target.rImages = null;

    // Removing the listener drops the dispatcher, which holds references to this binding and the
    // activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
