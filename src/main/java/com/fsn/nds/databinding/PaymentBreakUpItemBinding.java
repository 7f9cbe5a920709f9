/*
 * Binding that wraps one PaymentBreakUpItemView, the only view it exposes, and tracks no
 * observable fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.PaymentBreakUpItemView;

public abstract class PaymentBreakUpItemBinding extends ViewDataBinding {

  public final PaymentBreakUpItemView paymentBreakUpItem;

  public PaymentBreakUpItemBinding(Object _bindingComponent, View _root,
      PaymentBreakUpItemView paymentBreakUpItem) {
    super(_bindingComponent, _root, 0);
    this.paymentBreakUpItem = paymentBreakUpItem;
  }
}
