/*
 * Collapsible promo group with a mutable list that starts empty and an expanded flag that starts
 * false. It reports component type 13.
 */
package com.fsn.nds.app.modules.cart.v3.model;

import java.util.ArrayList;

public final class CartPromoItem implements TypedCartComponent {

    public final ArrayList items;
    public boolean expanded;

    public CartPromoItem() {
        items = new ArrayList<>();
    }

    @Override
    public final int getComponentType() {
        return 13;
    }
}
