/*
 * Carries one product action, size guide, add to bag or wishlist, as a final type field.
 */
package com.fsn.nds.app.events;

public final class ProductActionEvent {

    public enum ProductActionType {
        SIZE_GUIDE,
        ADD_TO_BAG,
        WISH_LIST,
    }

    public final ProductActionType type;

    public ProductActionEvent(ProductActionType type) {
        this.type = type;
    }
}
