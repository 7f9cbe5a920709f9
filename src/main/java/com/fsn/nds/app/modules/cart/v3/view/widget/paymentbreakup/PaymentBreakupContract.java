/*
 * Empty marker interface for the payment breakup widget, declaring no methods.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.paymentbreakup;

public interface PaymentBreakupContract {

}
