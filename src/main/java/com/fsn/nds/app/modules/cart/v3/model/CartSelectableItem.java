/*
 * Serializable view of a cart line: delivery days, stock state, product id and size.
 */
package com.fsn.nds.app.modules.cart.v3.model;

import java.io.Serializable;

public interface CartSelectableItem extends Serializable {
    long getDeliveryDays();
    boolean isOutOfStock();
    String getProductId();
    String getSizeName();
}
