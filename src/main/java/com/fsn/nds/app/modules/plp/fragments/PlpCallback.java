/*
 * Acts as a Kotlin Function1 bound to the product list fragment. Kind 0 handles a countdown tick
 * given as remaining time. Any other kind opens the product description screen for a tapped
 * product. Both kinds return null.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.text.TextUtils;

import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.routes.ScreenRouter;
import com.fsn.nds.app.widgets.BaseView;

import kotlin.jvm.functions.Function1;

public final class PlpCallback implements Function1 {
    public final int kind;
    public final ProductListFragment fragment;

    public PlpCallback(ProductListFragment productListFragment, int kind) {
        this.kind = kind;
        this.fragment = productListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        ProductListFragment productListFragment = this.fragment;
        switch (kind) {
            case 0: {
                Long timeLeft = (Long) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                productListFragment.getClass();
                // A zero or negative remaining time leaves the screen unchanged and schedules
                // nothing.
                if (timeLeft > 0) {
                    BaseView baseView = productListFragment.baseView;
                    if (baseView != null) {
                        baseView.showLoader();
                    }
                    productListFragment.updateToolbarMinHeight();
                    // Schedules PlpActionRunnable kind 2 on the fomoTimer handler, one second
                    // later, for each positive tick.
                    productListFragment.fomoTimer.postDelayed(new PlpActionRunnable(productListFragment, 2), 1000L);
                }
                return null;
            }
            default: {
                Product product = (Product) obj;
                int loaderId = ProductListFragment.LOADER_ID;
                // A null or empty parentId falls back to the product's own id. Otherwise the
                // parent id is opened, with position argument 1 and the current page meta.
                productListFragment.startActivity(ScreenRouter.createProductDescriptionByIdWithPositionIntent(productListFragment.getActivity(), !TextUtils.isEmpty(product.getParentId()) ? product.getParentId() : product.getId(), null, 1, productListFragment.getCurrentPageMeta()));
                return null;
            }
        }
    }
}
