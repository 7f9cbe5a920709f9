/*
 * Hides the fragment's alphaView once an animation ends. The start and repeat callbacks do
 * nothing, and the fragment is fixed at construction.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.view.View;
import android.view.animation.Animation;

public final class AlphaHideListener implements Animation.AnimationListener {
    public final ProductListFragment fragment;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the view also stops taking layout space.
        this.fragment.alphaView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    public AlphaHideListener(ProductListFragment productlistingfragment) {
        this.fragment = productlistingfragment;
    }
}
