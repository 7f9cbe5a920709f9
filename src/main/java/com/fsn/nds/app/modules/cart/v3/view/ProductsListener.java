/*
 * Reports a changed product list together with a position.
 */
package com.fsn.nds.app.modules.cart.v3.view;

import java.util.List;

public interface ProductsListener {
    void onProductsChanged(int position, List products);
}
