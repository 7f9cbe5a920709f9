/*
 * Bundles three deferred product-page UI actions into one Runnable chosen by an int. It acts
 * either on the fragment's view model or on popupWindow2, which is anchored in the price block.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.view.View;

import com.fsn.nds.AppUtils;

/**
 * action 0 hides the similar-text label, 1 shows popupWindow2 under its anchor,
 * and any other value dismisses it.
 */
public final class FragmentActionRunnable implements Runnable {
    /**
     * Fixed at construction, so a given instance always performs the same action.
     */
    public final int action;
    public final ProductDescriptionFragment fragment;

    @Override
    public final void run() {
        int action = this.action;
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        switch (action) {
            case 0:
                // The visibility is set through the view model rather than on a view, so observers
                // of that value apply the hidden state.
                productDescriptionFragment.productViewModel.setUpdateSimilarTextVisibility(View.GONE);
                return;
            case 1:
                // The popup is shown only when it exists and the activity is usable. Otherwise the
                // run does nothing.
                if (productDescriptionFragment.popupWindow2 != null && !AppUtils.isActivityUnavailable(productDescriptionFragment.getActivity())) {
                    productDescriptionFragment.popupWindow2.showAsDropDown(productDescriptionFragment.binding.priceBlock.popupAnchor);
                    return;
                }
                return;
            default:
                // Uses the same guards as showing, so a missing popup or an unavailable activity
                // makes dismissal a no-op.
                if (productDescriptionFragment.popupWindow2 != null && !AppUtils.isActivityUnavailable(productDescriptionFragment.getActivity())) {
                    productDescriptionFragment.popupWindow2.dismiss();
                    return;
                }
                return;
        }
    }

    public FragmentActionRunnable(ProductDescriptionFragment productDescriptionFragment, int action) {
        this.action = action;
        this.fragment = productDescriptionFragment;
    }
}
