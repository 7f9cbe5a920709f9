/*
 * Reacts to a colour choice on the product page by loading the product for that colour's SKU.
 * Before the request it hides the keyboard, sends a variant analytics event while footerVisible is
 * set, records the SKU, flags the bundle view and drops the cached share image. With urgency on
 * and sticky price off, it also puts the price block into its loading state. Clearing the
 * selection does nothing.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;

import com.fsn.nds.AppUtils;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.analytics.GoogleAnalyticsEvents;
import com.fsn.nds.app.modules.pdp.adapter.SelectionListener;
import com.fsn.nds.app.objects.Color;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.widgets.widget.PdpPriceView;

public final class ColorSelectListener implements SelectionListener {
    public final ProductDescriptionFragment fragment;

    @Override
    public final void onSelectionCleared() {
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        // The adapter's item is cast to Color, so any other type throws here.
        Color color = (Color) item;
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        AppUtils.hideSoftInput(productDescriptionFragment.getActivity());
        // footerVisible acts as a one-shot flag. It is reset below, so only the first colour pick
        // after it is set sends the variant event.
        if (productDescriptionFragment.footerVisible) {
            Product product = productDescriptionFragment.product2;
            EventTracker.VariantOption variantOption = EventTracker.VariantOption.Color;
            String name = color.getName();
            if (product != null && variantOption != null) {
                GoogleAnalyticsEvents.sendVariantEvent(product, variantOption, name);
            }
            productDescriptionFragment.footerVisible = false;
        }
        productDescriptionFragment.cachedSku = color.getSku();
        productDescriptionFragment.isBundleView = true;
        // The share image and bitmap belong to the previous variant, so they are cleared and must
        // be built again for the new one.
        productDescriptionFragment.shareImageUri = null;
        productDescriptionFragment.shareBitmap = null;
        // With urgency on and sticky price off, the price view is swapped for its loader
        // until the new product arrives.
        if (productDescriptionFragment.isUrgencyEnabled() && !productDescriptionFragment.productViewModel.isStickyPriceExpEnabled()) {
            PdpPriceView pdpPriceView = productDescriptionFragment.binding.priceBlock.priceView2;
            // Clearing the view's disposables stops updates for the old product before the loader
            // is shown.
            pdpPriceView.getDisposables().clear();
            pdpPriceView.getBinding().priceContainer.setVisibility(View.GONE);
            pdpPriceView.getBinding().priceLoader.setVisibility(View.VISIBLE);
            pdpPriceView.getBinding().offerContainer.setVisibility(View.GONE);
        }
        // The SKU stored above is the one requested, so cachedSku always matches the variant being
        // loaded.
        productDescriptionFragment.productViewModel.getProductBySku(productDescriptionFragment.cachedSku, productDescriptionFragment.buildTrackingParams());
    }

    public ColorSelectListener(ProductDescriptionFragment productDescriptionFragment) {
        this.fragment = productDescriptionFragment;
    }
}
