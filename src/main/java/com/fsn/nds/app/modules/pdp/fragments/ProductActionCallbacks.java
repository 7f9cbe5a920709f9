package com.fsn.nds.app.modules.pdp.fragments;

import android.text.TextUtils;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.modules.pdp.PdpSelectionCallback;
import com.fsn.nds.app.objects.Product;

public final class ProductActionCallbacks implements PdpSelectionCallback {
    public final ProductDescriptionFragment fragment;

    @Override
    public final boolean isValidSelection(String str, String str2) {
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // True only when the attribute map exists, the key is non-empty, and the stored value
        // equals str2. A null str2 always yields false.
        return productDescriptionFragment.attributeMap != null && !TextUtils.isEmpty(str) && productDescriptionFragment.attributeMap.get(str) != null && ((String) productDescriptionFragment.attributeMap.get(str)).equals(str2);
    }

    @Override
    public final void onProductSelected(Product product) {
        boolean bool = ProductDescriptionFragment.isSimilarWidgetEnabled;
        this.fragment.showSizeSelectorOrAddToBag();
    }

    @Override
    public final void onProductVariantSelected(Product product, String str) {
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // A null product is ignored.
        if (product == null) {
            return;
        }
        // Without an opt-in manager, or with PDP wishlist disabled, notify-me is requested
        // directly. Otherwise, if notification permission is granted it is only tracked; if not,
        // the product goes to the opt-in manager.
        if (productDescriptionFragment.pushOptinManager == null || !productDescriptionFragment.pushOptinManager.isPdpWishlistEnabled()) {
            productDescriptionFragment.productViewModel.notifyMe(product.getId(), str);
        } else if (AppUtils.hasNotificationPermission(productDescriptionFragment.requireContext())) {
            productDescriptionFragment.trackNotifyMe(product);
        } else {
            productDescriptionFragment.pushOptinManager.handleProductClick(product);
        }
    }

    public ProductActionCallbacks(ProductDescriptionFragment productDescriptionFragment) {
        this.fragment = productDescriptionFragment;
    }
}
