/*
 * Runnable that performs one of two deferred CartFragment tasks, chosen by kind. Kind 0 stops the
 * fragment's load-time trace and clears its reference. Any other kind shows the base view's
 * content, if the base view still exists.
 */
package com.fsn.nds.app.modules.cart.v3.view.fragment;

import com.fsn.nds.app.utils.fragments.BaseNdsFragment;
import com.fsn.nds.app.widgets.BaseView;

public final class CartDelayedAction implements Runnable {
    public final int kind;
    public final CartFragment cartFragment;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseNdsFragment.stopTrace(cartFragment.loadTimeTrace);
                cartFragment.loadTimeTrace = null;
                return;

            default:
                BaseView baseView = cartFragment.baseView;
                if (baseView != null) {
                    baseView.showContent();
                    return;
                }
                return;
        }
    }

    public CartDelayedAction(CartFragment cartFragment, final int kind) {
        this.kind = kind;
        this.cartFragment = cartFragment;
    }
}
