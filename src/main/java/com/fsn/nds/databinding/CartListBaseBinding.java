/*
 * Gives bindings that show a CouponAdapter in a RecyclerView a common shape: the list view is
 * fixed at construction, and the @Bindable adapter field is written by the subclass's setAdapter.
 * In CartAdapterListBinding, setAdapter also marks the field dirty and schedules the rebind that
 * applies it.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.cart.v3.view.adapter.CouponAdapter;

public abstract class CartListBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  @NonNull public final RecyclerView cartList;

  @Bindable
  public CouponAdapter adapter;

  static {
    DEFAULT_VALUE = 0;
  }

  public CartListBaseBinding(Object _bindingComponent, View _root, RecyclerView cartList) {
    super(_bindingComponent, _root, 0);
    this.cartList = cartList;
  }

  public abstract void setAdapter(@Nullable CouponAdapter adapter);
}
