package com.fsn.nds.app.modules.cart.v3.view.widget.productcard;

import com.fsn.nds.app.modules.cart.v3.model.ProductActionData;

/**
 * Gets a swipe card's product action before the card's listener does; the action code is in the
 * options bundle under "ProductActionData.action".
 */
public interface RetryHelper {
    void handleAction(ProductActionData options);
}
