/*
 * Exposes one ShimmerFrameLayout as a final field set by the constructor. This class declares no
 * LOCAL_FIELD_COUNT and passes zero observable fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerOffersLayoutBinding extends ViewDataBinding {
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerOffersLayoutBinding(Object _bindingComponent, View _root,
      ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, 0);
    this.shimmerLayout = shimmerLayout;
  }
}
