package com.fsn.nds.app.modules.wishlist.adapters;

import android.view.View;

import com.fsn.nds.app.modules.plp.adapter.PlpProductAdapter;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;

/**
 * Shared click handler for a wishlist card. position is an action code, not a list position: 0 for
 * the bag button, anything else for the cross.
 */
public final class WishlistClickListener implements View.OnClickListener {

    public final int position;
    public final WishlistAdapter adapter;
    public final ProductListAdapter.ProductViewHolder holder;

    public WishlistClickListener(WishlistAdapter adapter, PlpProductAdapter.PlpViewHolder holder, int position) {
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (this.position) {
            case 0: {
                // Move to bag, or notify me when the product is out of stock
                int index = adapter.getDataPosition(holder.getAdapterPosition());
                // An index of -1 means the holder maps to no data item, so the click is ignored.
                // The screen's ProductActionListener: notify me (onWishlistToggled, with the user's email)
                // or the move to the bag (onProductSelected).
                if (index != -1 && adapter.tagFormatter != null) {
                    Product product = adapter.items.get(index);
                    if (product.isOOS()) {
                        adapter.tagFormatter.onWishlistToggled("", product,
                                User.getInstance(adapter.context).getEmail(), false);
                    } else {
                        adapter.tagFormatter.onProductSelected(product);
                    }
                }
                return;
            }
            default: {
                // The cross tap goes through listener2, not actionListener, so it works even
                // without an action listener.
                int index = adapter.getDataPosition(holder.getAdapterPosition());
                WishlistAdapter.ProductActionListener listener = adapter.listener2;
                if (listener != null && index != -1) {
                    listener.onMoveToBag(adapter.items.get(index));
                }
                return;
            }
        }
    }
}
