/*
 * Single-method callback taking a ProductActionData for one product action.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.productcard;

import com.fsn.nds.app.modules.cart.v3.model.ProductActionData;

public interface ProductActionCallback {
  void onProductAction(ProductActionData data);
}
