/*
 * Enumerates ten cart and wishlist actions, from adding to bag to forcing an update.
 */
package com.fsn.nds.app.events;

public enum CartAction {

    MOVE_TO_CART,
    REMOVE_FROM_WISHLIST,
    ADD_TO_BAG,
    ADD_TO_WISHLIST,
    REMOVE_FROM_CART,
    MOVE_TO_WISHLIST_MULTIPLE,
    UPDATE_SIZE,
    UPDATE_QTY,
    VIEW_CART,
    FORCE_CART_UPDATE

}
