/*
 * Bundles products with the cart action taken and the page type they came from; the only
 * constructor wraps a single product in a new list.
 */
package com.fsn.nds.app.events;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.Product;

import java.util.ArrayList;

public final class ProductBatchEvent<T extends Product> {

    public final CartAction action;
    public final ArrayList<Product> products;
    public final EventTracker.PageType source;

    public ProductBatchEvent(final Product product,
                             final EventTracker.PageType source,
                             final CartAction action) {
        // The list reference is final but the list itself is mutable, so callers may add products
        // after construction.
        this.products = new ArrayList<>();
        products.add(product);
        this.source = source;
        this.action = action;
    }
}
