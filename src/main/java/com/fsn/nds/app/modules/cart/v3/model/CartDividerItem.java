/*
 * Divider entry in a cart section list. It inherits component type 2 from CartSectionItem and
 * overrides equals and hashCode.
 */
package com.fsn.nds.app.modules.cart.v3.model;

public class CartDividerItem implements CartSectionItem {

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof CartDividerItem) {
            CartDividerItem that = (CartDividerItem) o;
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
