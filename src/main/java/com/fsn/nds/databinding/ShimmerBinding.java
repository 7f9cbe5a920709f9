/*
 * Holds the ShimmerFrameLayout of its layout alongside the root, with no observable fields passed
 * to the base class.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

abstract public class ShimmerBinding extends androidx.databinding.ViewDataBinding {
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerBinding(Object _bindingComponent, View _root,
      ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, 0);
    this.shimmerLayout = shimmerLayout;
  }
}
