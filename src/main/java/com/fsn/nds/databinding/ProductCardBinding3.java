/*
 * Holds the single SwipeAwareProductCardView of its layout next to the root and tells the base
 * class there are no observable fields to track.
 */
package com.fsn.nds.databinding;

import android.view.View;

import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.SwipeAwareProductCardView;

abstract public class ProductCardBinding3 extends androidx.databinding.ViewDataBinding {
  public final SwipeAwareProductCardView productCard;

  public ProductCardBinding3(Object _bindingComponent, View _root,
      SwipeAwareProductCardView productCard) {
    super(_bindingComponent, _root, 0);
    this.productCard = productCard;
  }
}
