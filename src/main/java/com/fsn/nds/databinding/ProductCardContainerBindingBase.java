/*
 * Wraps a layout holding a single ProductCardView, passed once to the constructor and kept as a
 * final field. No observable fields are tracked, so the card is configured through the view
 * itself.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.ProductCardView;

public abstract class ProductCardContainerBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final ProductCardView productCard;

  public ProductCardContainerBindingBase(Object _bindingComponent, View _root,
      ProductCardView productCard) {
    super(_bindingComponent, _root, 0);
    this.productCard = productCard;
  }
}
