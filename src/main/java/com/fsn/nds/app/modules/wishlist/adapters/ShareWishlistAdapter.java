package com.fsn.nds.app.modules.wishlist.adapters;

import android.content.Context;

import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.Product;

import java.util.LinkedHashMap;

/**
 * Wishlist list in selection mode: tapping a product selects or deselects it. Selected products
 * are kept by product id in the order they were picked, and a selected row is drawn selected.
 */
public final class ShareWishlistAdapter extends WishlistAdapter {
    public final LinkedHashMap<String, Product> selectedProducts2 = new LinkedHashMap<>();

    public ShareWishlistAdapter(Context context, LayoutType layoutType) {
        super(context, layoutType);
    }

    /**
     * A product without an id is kept under "0".
     */
    public final void toggleSelection(int position) {
        Product product = items.get(position);
        String id = product.getId() != null ? product.getId() : "0";
        if (selectedProducts2.containsKey(id)) {
            selectedProducts2.remove(id);
        } else {
            selectedProducts2.put(id, product);
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindProduct(ProductListAdapter.ProductViewHolder holder, Product product, int position) {
        super.bindProduct(holder, product, position);
        String id = product.getId() != null ? product.getId() : "0";
        holder.itemView.setSelected(selectedProducts2.containsKey(id));
    }
}
