/*
 * Callbacks for product events at a list position; the add and remove events also pass a source
 * string.
 */
package com.fsn.nds.app.explore;

import com.fsn.nds.app.objects.Product;

public interface ProductActionListener {

    void onProductClicked(int position, Product product);

    void onProductAdded(int position, Product product, String source);

    void onProductRemoved(int position, Product product, String source);

    void onProductViewed(int position, Product product);
}
