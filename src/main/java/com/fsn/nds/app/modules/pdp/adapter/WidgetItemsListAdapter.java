/*
 * Reuses ProductListAdapter to show a product widget's items with a widget-specific row layout and
 * holder. After the base binding, it adjusts each row's action button.
 */
package com.fsn.nds.app.modules.pdp.adapter;

import android.content.Context;
import android.view.View;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.Product;

import java.util.Collections;

public final class WidgetItemsListAdapter extends ProductListAdapter {

  public final ProductWidgetsAdapter parent;

  @Override
  public final int getProductLayoutRes() {
    return R.layout.product_widget_item;
  }

  @Override
  public final ProductViewHolder createProductViewHolder(View itemView) {
    // WidgetClickListener type 1 casts its holder to this class, so rows must keep using it.
    return new ProductWidgetsAdapter.WidgetItemsAdapter.ViewHolder(this, itemView);
  }

  @Override
  public final void bindProduct(ProductViewHolder holder, Product product, int position) {
    // The base binding runs first, so the button settings below take precedence over anything it
    // applied. They set letter spacing to 0, show the notify_me string for out-of-stock products
    // and the add_to_bag string otherwise, and always enable the button.
    super.bindProduct(holder, product, position);
    ProductWidgetsAdapter.WidgetItemsAdapter.ViewHolder viewHolder =
        (ProductWidgetsAdapter.WidgetItemsAdapter.ViewHolder) holder;
    viewHolder.btnAction.setLetterSpacing(0.0F);
    viewHolder.btnAction.setText(
        context.getString(product.isOOS() ? R.string.notify_me : R.string.add_to_bag));
    viewHolder.btnAction.setEnabled(true);
    product.getId();
  }

  public WidgetItemsListAdapter(ProductWidgetsAdapter adapter, Context context,
      LayoutType layoutType) {
    super(context, layoutType, null);
    parent = adapter;
    new WidgetItemDiffCallback(this, Collections.emptyList(), Collections.emptyList());
  }
}
