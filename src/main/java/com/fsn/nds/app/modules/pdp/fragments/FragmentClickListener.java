/*
 * Click listener that opens the fragment's best-price information for any view it is attached to.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final ProductDescriptionFragment fragment;

    @Override
    public final void onClick(View view) {
        boolean bool = ProductDescriptionFragment.isSimilarWidgetEnabled;
        // All of the work happens in showBestPriceInfo. The clicked view is not passed on.
        this.fragment.showBestPriceInfo();
    }

    public FragmentClickListener(ProductDescriptionFragment productDescriptionFragment) {
        this.fragment = productDescriptionFragment;
    }
}
