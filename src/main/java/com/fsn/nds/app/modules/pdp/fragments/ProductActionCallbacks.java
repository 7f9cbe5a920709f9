/*
 * Implements the product page's selection callbacks. It checks a stored value for a product id,
 * moves on to size selection or add-to-bag after a product pick, and registers notify-me for a
 * variant. Notify-me ends in one of three paths, depending on the push opt-in manager and
 * notification permission.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.text.TextUtils;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.modules.pdp.PdpSelectionCallback;
import com.fsn.nds.app.objects.Product;

public final class ProductActionCallbacks implements PdpSelectionCallback {
    public final ProductDescriptionFragment fragment;

    @Override
    public final boolean isValidSelection(String productId, String email) {
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // True only when the attribute map exists, the key is non-empty, and the stored value
        // equals email. A null email always yields false.
        return productDescriptionFragment.attributeMap != null && !TextUtils.isEmpty(productId) && productDescriptionFragment.attributeMap.get(productId) != null && productDescriptionFragment.attributeMap.get(productId).equals(email);
    }

    @Override
    public final void onProductSelected(Product product) {
        boolean similarEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
        // The fragment decides between showing a size selector and adding straight to the bag.
        this.fragment.showSizeSelectorOrAddToBag();
    }

    @Override
    public final void onProductVariantSelected(Product product, String email) {
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // A null product is ignored, so no request or tracking happens.
        if (product == null) {
            return;
        }
        // Without the manager, or with its wishlist flag off, notify-me goes straight to the view
        // model with the given email.
        if (productDescriptionFragment.pushOptinManager == null || !productDescriptionFragment.pushOptinManager.isPdpWishlistEnabled()) {
            productDescriptionFragment.productViewModel.notifyMe(product.getId(), email);
        } else if (AppUtils.hasNotificationPermission(productDescriptionFragment.requireContext())) {
            productDescriptionFragment.trackNotifyMe(product);
        } else {
            // Without permission, the manager handles the click instead of sending a request here.
            productDescriptionFragment.pushOptinManager.handleProductClick(product);
        }
    }

    public ProductActionCallbacks(ProductDescriptionFragment productDescriptionFragment) {
        this.fragment = productDescriptionFragment;
    }
}
