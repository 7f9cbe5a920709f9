/*
 * Holds two shipping notice templates that keep #shippingLimit and #shippingCharges as literal
 * placeholders.
 */
package com.fsn.nds.app.widgets;

import java.util.ArrayList;

public final class ShippingInfoList extends ArrayList<String> {
  public ShippingInfoList() {
    this.add("Free shipping for all order above #shippingLimit");
    this.add("For orders below #shippingLimit, shipping charge of #shippingCharges is levied");
  }
}
