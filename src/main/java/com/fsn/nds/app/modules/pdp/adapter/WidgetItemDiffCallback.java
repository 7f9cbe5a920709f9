/*
 * Tells ListDiffCallback whether a widget product kept its contents across an update, judging only
 * by object equality.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.utils.ListDiffCallback;

import java.util.List;

public final class WidgetItemDiffCallback extends ListDiffCallback {

  public final WidgetItemsListAdapter adapter;

  @Override
  public final boolean contentsEqual(Object oldItem, Object newItem) {
    Product oldProduct = (Product) oldItem;
    Product newProduct = (Product) newItem;

    // A null new product never counts as unchanged, even when the old one is null too.
    if (newProduct != null) {
      // Product does not override equals, so only the same instance counts as unchanged.
      return newProduct.equals(oldProduct);
    }
    return false;
  }

  public WidgetItemDiffCallback(WidgetItemsListAdapter adapter, List oldItems, List newItems) {
    super(oldItems, newItems);
    this.adapter = adapter;
  }
}
