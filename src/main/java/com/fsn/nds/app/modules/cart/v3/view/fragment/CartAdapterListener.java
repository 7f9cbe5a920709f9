/*
 * Forwards product callbacks from the cart list adapter to its CartFragment. A single selected
 * product, or a non-empty loaded list, is shown in the fragment's out-of-stock dialog. A
 * stock-problem event looks up the first matching product in the adapter's items and
 * smooth-scrolls the list to it. The index comes straight from the adapter's current items list,
 * so it matches what the list is showing.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.cart.v3.model.TypedCartComponent;
import com.fsn.nds.app.modules.cart.v3.model.CartProduct;
import com.fsn.nds.app.modules.cart.v3.model.OutOfStockData;
import com.fsn.nds.app.modules.cart.v3.view.CartProductCallbacks;
import com.fsn.nds.app.modules.cart.v3.view.adapter.CartItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CartAdapterListener implements CartProductCallbacks {
    public final CartFragment cartFragment;
    public final CartItemAdapter adapter;

    @Override
    public final void onProductSelected(CartProduct cartProduct) {
        if (cartProduct != null) {
            // The dialog takes a list, so a single product is wrapped in one; a null product shows
            // nothing.
            ArrayList arrayList = new ArrayList();
            arrayList.add(cartProduct);
            cartFragment.showOutOfStockDialog(arrayList);
        }
    }

    @Override
    public final void onProductsLoaded(List list) {
        // A null list throws on isEmpty and is swallowed here, as is any exception from showing
        // the dialog, so such a failure shows no dialog and does not propagate.
        try {
            if (!list.isEmpty()) {
                cartFragment.showOutOfStockDialog(list);
            }
        } catch (Exception unused) {
        }
    }

    // Scrolls the first product affected by the given stock problem to the top of the list
    @Override
    public final void onCartEvent(OutOfStockData.OutOfStockType outOfStockType) {
        int indexOf;
        final CartItemAdapter cartItemAdapter = adapter;
        if (outOfStockType == OutOfStockData.OutOfStockType.INSUFFICIENT_QTY) {
            // Linear scan for the first CartProduct with insufficient quantity; other
            // TypedCartComponent kinds are skipped.
            Iterator it = cartItemAdapter.items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    indexOf = -1;
                    break;
                }
                TypedCartComponent next = (TypedCartComponent) it.next();
                if ((next instanceof CartProduct) && ((CartProduct) next).hasInsufficientQuantity()) {
                    // indexOf returns the first element equal to next, which is this element
                    // unless an earlier item compares equal to it.
                    indexOf = cartItemAdapter.items.indexOf(next);
                    break;
                }
            }
        } else if (outOfStockType == OutOfStockData.OutOfStockType.MAX_SALEABLE_QTY) {
            Iterator it2 = cartItemAdapter.items.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    indexOf = -1;
                    break;
                }
                TypedCartComponent next2 = (TypedCartComponent) it2.next();
                if ((next2 instanceof CartProduct) && ((CartProduct) next2).exceedsMaxSaleableQuantity()) {
                    indexOf = cartItemAdapter.items.indexOf(next2);
                    break;
                }
            }
        } else {
            // Any other type, including null, leaves indexOf at -1, so nothing scrolls.
            indexOf = -1;
        }
        if (indexOf != -1) {
            final CartFragment cartFragment = this.cartFragment;
            final RecyclerView.LayoutManager layoutManager = cartFragment.binding.recyclerView.getLayoutManager();
            // The scroller is started only on a LinearLayoutManager; other layout managers are
            // left alone.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
                // The scroller puts the target's top at the list's top instead of scrolling just
                // far enough to show it. For example, with the first matching product at index 4,
                // the list animates until item 4 is the first row.
                TopSnapSmoothScroller topSnapSmoothScroller = new TopSnapSmoothScroller(cartFragment.binding.recyclerView.getContext());
                topSnapSmoothScroller.setTargetPosition(indexOf);
                linearLayoutManager.startSmoothScroll(topSnapSmoothScroller);
            }
        }
    }

    public CartAdapterListener(CartFragment cartFragment, CartItemAdapter cartItemAdapter) {
        this.cartFragment = cartFragment;
        this.adapter = cartItemAdapter;
    }
}
