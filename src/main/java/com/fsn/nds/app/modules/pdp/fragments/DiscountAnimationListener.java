/*
 * When the first discount animation finishes, switches the price block's discount view to the
 * rotating green animation and loops it without end.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import com.fsn.imageloader.lottie.LottieAnimationCallback;
import com.fsn.nds.R;

public final class DiscountAnimationListener implements LottieAnimationCallback {
    public final ProductDescriptionFragment fragment;

    @Override
    public final void onAnimationFinished() {
        ProductDescriptionFragment productDescriptionFragment = this.fragment;
        // A repeat count of -1 is the infinite setting, so the follow-up animation keeps playing
        // until something else stops it.
        productDescriptionFragment.binding.priceBlock.discountAnimationView.setRepeatCount(-1);
        productDescriptionFragment.binding.priceBlock.discountAnimationView.setAnimation(R.raw.green_discount_rotate);
        productDescriptionFragment.binding.priceBlock.discountAnimationView.playAnimation();
    }

    public DiscountAnimationListener(ProductDescriptionFragment productDescriptionFragment) {
        this.fragment = productDescriptionFragment;
    }
}
