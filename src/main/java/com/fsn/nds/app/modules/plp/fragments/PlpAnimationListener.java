package com.fsn.nds.app.modules.plp.fragments;

import android.view.View;
import android.view.animation.Animation;

import com.fsn.nds.AppUtils;

/**
 * Runs when the header animation ends. With hideOnEnd false the header is set GONE. In both cases
 * the scroll count margin is reset, the header bar's elevation becomes 5 dp and haptic feedback is given.
 */
public final class PlpAnimationListener implements Animation.AnimationListener {
    public final ProductListFragment fragment;
    public final boolean hideOnEnd;

    public PlpAnimationListener(ProductListFragment productListFragment, boolean hideOnEnd) {
        this.fragment = productListFragment;
        this.hideOnEnd = hideOnEnd;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        ProductListFragment productListFragment = this.fragment;
        if (!this.hideOnEnd) {
            productListFragment.eddHeaderView.getView().setVisibility(View.GONE);
        }
        productListFragment.updateScrollCountMargin(false);
        productListFragment.eddHeaderView.setCornerRadius(AppUtils.dpToPx(5));
        productListFragment.eddHeaderView.getView().performHapticFeedback(16);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
