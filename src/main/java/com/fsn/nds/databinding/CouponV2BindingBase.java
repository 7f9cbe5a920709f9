/*
 * Gives coupon list row code final, typed references to one row's views, including a countdown
 * timer and a Barrier that shapes the content area. The concrete binding collects the views from
 * the inflated row and passes them to the constructor, which stores each once. Nothing here
 * inflates or updates them.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.widgets.timer.TimerTextView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one coupon row (list_item_coupon_v2), named as CouponListAdapter uses them;
 * ListItemCouponV2Binding passes them in this order.
 */
public abstract class CouponV2BindingBase extends ViewDataBinding {
  @NonNull public final View layoutHeader;
  /**
   * A constraint Barrier sits at the furthest edge of the views it references, so neighbours stay
   * clear of that content however long its text grows.
   */
  @NonNull public final Barrier barrierContent;
  @NonNull public final Button btnAction;
  @NonNull public final View layoutCoupon;
  @NonNull public final ImageView imgLogo;
  @NonNull public final MaterialTextView txtDeltaCode;
  @NonNull public final TextView txtCode;
  @NonNull public final MaterialTextView viewApplied;
  @NonNull public final MaterialTextView txtDescription;
  @NonNull public final MaterialTextView txtTitle;
  @NonNull public final TextView txtDeltaMsg;
  @NonNull public final TimerTextView timerExpiry;
  @NonNull public final MaterialTextView txtSavings;

  /**
   * The positional order must match the subclass call; MaterialTextView and TextView arguments sit
   * side by side, so a swap compiles but misbinds.
   */
  public CouponV2BindingBase(Object _bindingComponent, View _root, View layoutHeader,
      Barrier barrierContent, Button btnAction, View layoutCoupon, ImageView imgLogo,
      MaterialTextView txtDeltaCode, TextView txtCode, MaterialTextView viewApplied,
      MaterialTextView txtDescription, MaterialTextView txtTitle, TextView txtDeltaMsg,
      TimerTextView timerExpiry, MaterialTextView txtSavings) {
    super(_bindingComponent, _root, 0);
    this.layoutHeader = layoutHeader;
    this.barrierContent = barrierContent;
    this.btnAction = btnAction;
    this.layoutCoupon = layoutCoupon;
    this.imgLogo = imgLogo;
    this.txtDeltaCode = txtDeltaCode;
    this.txtCode = txtCode;
    this.viewApplied = viewApplied;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
    this.txtDeltaMsg = txtDeltaMsg;
    this.timerExpiry = timerExpiry;
    this.txtSavings = txtSavings;
  }
}
