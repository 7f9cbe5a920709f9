/*
 * ButterKnife-style binding for PDPMediaViewer: the constructor lets the parent binding fill its
 * fields, then looks up the required indicator view and stores it on the target, and unbind clears
 * that field before the parent clears its own.
 */
package com.fsn.nds.app.widgets;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;

public class PDPMediaViewer_ViewBinding extends MediaViewer_ViewBinding {
  public PDPMediaViewer target;

  @UiThread
  public PDPMediaViewer_ViewBinding(PDPMediaViewer target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails if the layout lacks this id, and castView fails if the view is not a
    // ViewPagerIndicator.
    target.pdpMediaIndicator = Utils.castView(Utils.findRequiredView(source, R.id.indicator_pdp_product_media, "field 'pdpMediaIndicator'"), R.id.indicator_pdp_product_media, "field 'pdpMediaIndicator'", ViewPagerIndicator.class);
  }

  @Override
  public final void unbind() {
    PDPMediaViewer target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's field is cleared before the parent unbind, reversing the order of binding.
    target.pdpMediaIndicator = null;

    super.unbind();
  }
}
