/*
 * Pairs a component type code with either a list of cart items or a cart error, depending on the
 * constructor used. The field the other constructor would set stays null.
 */
package com.fsn.nds.app.modules.cart.v3.model;

import com.fsn.nds.app.modules.cart.v3.object.CartResponse2;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart Component POJO
 */
public final class CartComponent {

    public final int componentType;
    public CartResponse2.CartError data;
    /**
     * Raw List, so the element type isn't checked at compile time.
     */
    public List items;

    public CartComponent(int componentType, ArrayList cartItems) {
        this.componentType = componentType;
        this.items = cartItems;
    }

    public CartComponent(CartResponse2.CartError cartError, int cartErrorType) {
        this.componentType = cartErrorType;
        this.data = cartError;
    }
}
