/*
 * Abstract binding for a cart item row, exposing its multi-action button, background frame,
 * loader, option picker, product card and swipe-reveal layout as final view fields. The
 * constructor takes the views in a fixed order and assigns each to its field, doing no other work;
 * finding the views is left to the concrete subclass.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.button.view.MultiActionButton;
import com.fsn.nds.app.modules.cart.v3.view.widget.loader.view.LoaderView;
import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view.OptionsPicker;
import com.fsn.nds.app.modules.cart.v3.view.widget.productcard.view.ProductCardView;
import com.fsn.nds.app.modules.cart.v3.view.widget.swipereveallayout.SwipeRevealLayout;

public abstract class CartItemBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final MultiActionButton btnMultiAction;

  @NonNull
  public final FrameLayout layoutBg;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final OptionsPicker optionPicker;

  @NonNull
  public final ProductCardView productCard;

  @NonNull
  public final SwipeRevealLayout swipeRevealLayout;

  static {
    UNSET = 0;
  }

  public CartItemBinding(Object _bindingComponent, View _root,
      MultiActionButton btnMultiAction, FrameLayout layoutBg, LoaderView loaderView,
      OptionsPicker optionPicker, ProductCardView productCard,
      SwipeRevealLayout swipeRevealLayout) {
    // The zero declares no observable fields for ViewDataBinding to watch.
    super(_bindingComponent, _root, 0);
    this.btnMultiAction = btnMultiAction;
    this.layoutBg = layoutBg;
    this.loaderView = loaderView;
    this.optionPicker = optionPicker;
    this.productCard = productCard;
    this.swipeRevealLayout = swipeRevealLayout;
  }
}
