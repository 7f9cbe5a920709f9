/*
 * Binding for the coupon layout. It holds the apply button, the coupon list, a fallback view, an
 * overlay, a group, and a nested ActionItemBinding for the included item, plus a coupon-list
 * adapter variable. mCouponAdapter is filled only through setCouponAdapter, which a concrete
 * subclass implements.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.cart.v3.coupon.view.adapter.CouponListAdapter;
import com.fsn.nds.app.widgets.FallbackView;

public abstract class CouponBinding extends ViewDataBinding {

  public final View divider;

  public final Button applyButton;

  public final View overlay;

  public final FallbackView fallbackView;

  public final Group group;

  public final ActionItemBinding includedBinding;

  public final RecyclerView couponList;

  /** The toast shown over the list after a coupon is removed (id animationToast). */
  public View animationToast;

  public CouponListAdapter mCouponAdapter;

  public CouponBinding(Object _bindingComponent, View _root, View divider, Button applyButton,
      View overlay, FallbackView fallbackView, Group group, ActionItemBinding includedBinding,
      RecyclerView couponList) {
    // Tracks one observable local field, unlike the zero-field bindings.
    super(_bindingComponent, _root, 1);
    this.divider = divider;
    this.applyButton = applyButton;
    this.overlay = overlay;
    this.fallbackView = fallbackView;
    this.group = group;
    this.includedBinding = includedBinding;
    this.couponList = couponList;
  }
  public abstract void setCouponAdapter(CouponListAdapter couponAdapter);

  /**
   * DataBindingUtil returns the binding registered for fragment_coupon_v2. When attachToRoot is
   * false, root only supplies layout parameters.
   */
  public static CouponBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.fsn.nds.R.layout.fragment_coupon_v2, root, attachToRoot);
  }
}
