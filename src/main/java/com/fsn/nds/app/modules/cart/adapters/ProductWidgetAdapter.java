/*
 * Reuses the wishlist adapter for product rows, but its getProductLayoutRes override swaps in the
 * product_widget_item layout.
 */
package com.fsn.nds.app.modules.cart.adapters;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.wishlist.adapters.WishlistAdapter;

public final class ProductWidgetAdapter extends WishlistAdapter {
    @Override
    public final int getProductLayoutRes() {
        return R.layout.product_widget_item;
    }

    protected ProductWidgetAdapter() {
        super(null, null);
    }
}
