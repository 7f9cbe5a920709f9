/*
 * Single-method callback notified of a cart action, with no data.
 */
package com.fsn.nds.app.modules.cart.v3.view;

public interface CartActionListener {
    void onCartAction();
}
