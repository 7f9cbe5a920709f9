/*
 * Callbacks a cart view host implements. Only showLoading and onPageSelected2 are required; the
 * bottom inset defaults to 0 and the other hooks do nothing.
 */
package com.fsn.nds.app.modules.cart.v3.view;

import com.fsn.nds.app.modules.cart.v3.view.fragment.AppBarOffsetListener;

public interface CartViewCallbacks {

    @interface CartViewFlag {
    }

    void showLoading(boolean isShown);

    default int getBottomInset() {
        return 0;
    }


    default void onSheetShown(AppBarOffsetListener offsetListener) {

    }

    default void onViewReady() {

    }

    void onPageSelected2(@CartViewFlag int currentPosition);
}
