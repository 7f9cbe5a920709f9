/*
 * Sends onSelect(0) to its SelectionListener on every click. Type 0 calls it with no null check,
 * while any other type skips the call when the listener is null.
 */
package com.fsn.nds.app.modules.cart.v3.view.widget.coupon;

import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.ConfigurableViewHolder;

public final class CouponClickListener implements android.view.View.OnClickListener {
    /**
     * 0 means the listener is called with no null check; any other value checks for null first.
     */
    public final int type;

    public CouponClickListener(ConfigurableViewHolder.SelectionListener selectionListener, int i) {
        this.type = i;
        this.holder = selectionListener;
    }

    public final ConfigurableViewHolder.SelectionListener holder;

    public final void onClick(android.view.View view) {
        int i = this.type;
        ConfigurableViewHolder.SelectionListener selectionListener = this.holder;
        switch (i) {
            case 0:
                selectionListener.onSelect(0);
                return;
            default:
                if (selectionListener != null) {
                    selectionListener.onSelect(0);
                    return;
                }
                return;
        }
    }
}
