/*
 * Forwards product-list events from the product page adapters to the fragment. A click refreshes
 * the size chart. A select updates the sticky footer when that experiment is on. Choosing an item
 * records its size name, refreshes the size chart and rebinds the page to that product. Clearing
 * the selection hides the measurements list and add-to-bag container.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;

import com.fsn.nds.app.modules.pdp.adapter.ProductSelectionListener;
import com.fsn.nds.app.objects.Product;

import java.util.ArrayList;

public final class ProductAdapterListener implements ProductSelectionListener {
    public final ProductDescriptionFragment fragment;

    @Override
    public final void onProductClick(Product product) {
        boolean similarEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
        this.fragment.updateSizeChart(product);
    }

    @Override
    public final void onProductSelect(Product product) {
        boolean similarEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // Outside the sticky price experiment, a select has no visible effect.
        if (productDescriptionFragment.isStickyPriceExpEnabled()) {
            // The footer receives the product together with its urgency tag text.
            productDescriptionFragment.pdpFooterView.setProduct(product, productDescriptionFragment.getUrgencyTagText(product), false);
        }
    }

    @Override
    public final void onItemSelected(int position, Object item) {
        Product product = (Product) item;
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // The value added to getSeenProductIds here is the product's size name.
        productDescriptionFragment.getSeenProductIds().add(product.getSizeName());
        productDescriptionFragment.updateSizeChart(product);
        boolean similarEnabled = ProductDescriptionFragment.isSimilarWidgetEnabled;
        // The size chart is already updated for this product when bindProduct rebinds the page,
        // with "inlineView" as the source and the flag set to true.
        productDescriptionFragment.bindProduct(product, "inlineView", true);
    }

    @Override
    public final void onSelectionCleared() {
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // Clearing the selection hides both the measurements list and the
        // add-to-bag container.
        productDescriptionFragment.getMeasurementsRecycler().setVisibility(View.GONE);
        productDescriptionFragment.getAtbContainer().setVisibility(View.GONE);
    }

    public ProductAdapterListener(ProductDescriptionFragment productDescriptionFragment, ArrayList arrayList) {
        this.fragment = productDescriptionFragment;
    }
}
