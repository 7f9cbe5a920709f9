/*
 * Maps each cart operation to the action string the server expects. getServerValue returns that
 * string, while name() returns the Java constant name, for example UPDATE_QTY rather than
 * updateQty.
 */
package com.fsn.nds.infrastructure.api.RequestObject.Cart;

public enum CartAction {
    ADD("add"),
    REMOVE("remove"),
    UPDATE_QTY("updateQty"),
    UPDATE_SIZE("updateSize"),
    MOVE_WISHLIST("moveWishList");
    String serverValue;

    CartAction(String serverValue) {
        this.serverValue = serverValue;
    }

    public String getServerValue() {
        return serverValue;
    }
}
