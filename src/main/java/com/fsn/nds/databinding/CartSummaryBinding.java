/*
 * Declares the views of a cart product summary row and three bindable values: a product and two
 * Boolean switches, whose setters a subclass implements. Eight views come in through the
 * constructor, while the error and delivery text views are found by id under the root during
 * construction.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;

abstract public class CartSummaryBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  /**
   * Boxed Boolean, so it can be null as well as true or false; the same holds for mShowBadge.
   */
  public Boolean mShowDiscount;

  public CartProduct mCartItem;

  public Boolean mShowBadge;

  public final TextView discount;

  public final TextView extraCharges;

  public final TextView price;

  public final ImageView main;

  public final TextView productTitle;

  public final TextView productType;

  public final TextView quantity;

  public final TextView size;

  /** Error text of an unavailable item (txt_error, looked up in the root). */
  public final TextView txtError;

  /** Delivery message / estimate (txt_delivery_info, looked up in the root). */
  public final TextView txtDeliveryInfo;

  public CartSummaryBinding(Object _bindingComponent, View _root,
      TextView discount, TextView extraCharges, TextView price, ImageView main, TextView
      productTitle, TextView productType, TextView quantity, TextView size) {
    super(_bindingComponent, _root, 0);
    this.discount = discount;
    this.extraCharges = extraCharges;
    this.price = price;
    this.main = main;
    this.productTitle = productTitle;
    this.productType = productType;
    this.quantity = quantity;
    this.size = size;
    // findViewById returns null when the root has no view with that id, so either of these two
    // fields can be null.
    this.txtError = _root.findViewById(R.id.txt_error);
    this.txtDeliveryInfo = _root.findViewById(R.id.txt_delivery_info);
  }
  public abstract void setShowDiscount(Boolean showDiscount);

  public abstract void setShowBadge(Boolean showBadge);

  public abstract void setCartItem(CartProduct cartItem);
}
