package com.fsn.nds.app.modules.cart.v3.model;

import com.fsn.nds.app.modules.cart.v3.object.CartData;
import java.util.List;

/**
 * The cart's state after a check: 0 valid, 1 out of stock, 2 alternate products, 3 international,
 * 4 category, 5 quantity, 6 free gift selection; with the products or delivery info it concerns.
 */
public class CartStateResult {

    public final int state;
    public final List<? extends CartProduct> products;
    public final CartData.DeliveryInfo deliveryInfo;

    public CartStateResult(int state, List<? extends CartProduct> products) {
        this.state = state;
        this.products = products;
        this.deliveryInfo = null;
    }

    public CartStateResult(CartData.DeliveryInfo deliveryInfo, int state) {
        this.state = state;
        this.products = null;
        this.deliveryInfo = deliveryInfo;
    }
}
