/*
 * Single callback that receives a payment breakup's expanded flag.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup.newux;

public interface NewUxPaymentBreakupListener {
  void setExpanded(boolean isExpanded);
}
