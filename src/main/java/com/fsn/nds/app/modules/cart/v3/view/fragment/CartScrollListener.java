/*
 * Passes the vertical delta of each non-zero scroll of the cart list to the fragment's host, when
 * a host is set.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.cart.v3.view.CartViewCallbacks;

public final class CartScrollListener extends RecyclerView.OnScrollListener {
    public final CartFragment cartFragment;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // RecyclerView also calls onScrolled with 0,0 after layout changes, and those calls are
        // skipped here. A horizontal-only scroll still forwards dy, which is then 0.
        if (dx != 0 || dy != 0) {
            CartViewCallbacks host = this.cartFragment.host;
            if (host != null) {
                host.onPageSelected2(dy);
            }
        }
    }

    public CartScrollListener(final CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
