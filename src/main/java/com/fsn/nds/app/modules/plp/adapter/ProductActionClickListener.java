/*
 * Click handler for a product card, where kind picks the action. The default kind reports a
 * product click to the adapter's tagFormatter. Kind 1 adds the product to the wishlist or removes
 * it. Both map the holder's adapter position to a data position and check it against items, and do
 * nothing while tagFormatter is null.
 */
package com.fsn.nds.app.modules.plp.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.pdp.fragments.FollowCallback;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.objects.User;

public final class ProductActionClickListener implements View.OnClickListener {

    public final int kind;
    public final ProductListAdapter.ProductViewHolder holder;

    public ProductActionClickListener(ProductListAdapter.ProductViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default: {
                // NO_POSITION becomes -1, which the range check below rejects.
                int cPos = holder.getAdapterPosition() != RecyclerView.NO_POSITION ?
                        holder.adapter.getDataPosition(holder.getAdapterPosition()) : -1;
                if (null != holder.adapter.tagFormatter) {
                    if (cPos > -1 && cPos < holder.adapter.items.size()) {
                        holder.adapter.tagFormatter.onProductClicked(cPos, holder.adapter.items.get(cPos), holder.adapter.listId);
                    }
                }
                break;
            }
            case 1: {
                int cPos = holder.getAdapterPosition() != RecyclerView.NO_POSITION ?
                        holder.adapter.getDataPosition(holder.getAdapterPosition()) : -1;
                if (null != holder.adapter.tagFormatter) {
                    if (cPos > -1 && cPos < holder.adapter.items.size()) {
                        Product product = holder.adapter.items.get(cPos);
                        // 1 adds to the wishlist, 2 removes from it
                        int action = holder.getWishlistIconRes() == R.drawable.ic_wishlist_plus ? 1 : 2;

                        // productListView hears of the wishlist change only for a logged-in user,
                        // but onAddToCart is called either way with the same action and a
                        // FollowCallback for this holder and product.
                        if (null != holder.adapter.productListView &&
                                User.getInstance(holder.adapter.context)
                                        .getUserStatus() == User.UserLoginStatus.LoggedIn) {
                            holder.adapter.productListView.onWishlistStateChanged(action, product.getId());
                        }
                        holder.adapter.tagFormatter.onAddToCart(holder.adapter.listId, product, action, new FollowCallback(1, holder, product));
                    }
                }
                break;
            }
        }
    }
}
