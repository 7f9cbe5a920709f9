/*
 * Receives actions on a cart product together with its view type, optional action data and an id.
 * The default method passes null action data to onProductAction, so implementations must accept a
 * null ProductActionData.
 */
package com.fsn.nds.app.modules.cart.v3.view;

import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.modules.cart.v3.model.ProductActionData;
import com.fsn.nds.app.modules.cart.v3.model.mapper.ProductCartItem;

public interface ProductActionListener {
    void onProductAction(CartProduct product,
                         int viewType,
                         ProductActionData actionData,
                         String id);

    default void onProductActionWithoutData(ProductCartItem product,
                                            int viewType,
                                            String id) {
        onProductAction(product, viewType, null, id);
    }
}
