/*
 * Callbacks through which product list UI reports product clicks, selections, impressions,
 * add-to-cart requests, search input and wishlist toggles to whatever hosts it.
 */
package com.fsn.nds.app.utils;

import com.fsn.nds.app.objects.Product;

public interface ProductActionListener {
  void onProductClicked(int position, Product product, String sourceField);

  void onProductSelected(Product product);

  void onProductViewed(Product product, String sourceField);

  void onAddToCart(
      String sourceField, Product product, int position, BooleanCallback actionCallback);

  void onSearchSubmitted(String query, String marker);

  void onQueryChanged(String query, String marker);

  void onWishlistToggled(
      String searchTerm, Product product, String wishListSearchConstant, boolean state);
}
