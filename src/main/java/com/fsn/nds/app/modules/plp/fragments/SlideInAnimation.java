/*
 * An animation whose only effect is at interpolated time 1.0. At that point it starts the given
 * ValueAnimator, makes the fragment's alphaView visible and starts the TranslateAnimation on it.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public final class SlideInAnimation extends Animation {
    public final ProductListFragment fragment;
    public final ValueAnimator animator;
    public final TranslateAnimation translation;

    @Override
    public final void applyTransformation(float fl, Transformation transformation) {
        // All earlier frames are ignored. This block runs only if the interpolated time arrives at
        // exactly 1.0.
        if (fl == 1.0f) {
            this.animator.start();
            // The view is made visible before its translation starts, so the slide can be seen.
            this.fragment.alphaView.setVisibility(View.VISIBLE);
            this.fragment.alphaView.startAnimation(this.translation);
        }
    }

    public SlideInAnimation(ProductListFragment productlistingfragment,
                            ValueAnimator valueanimator, TranslateAnimation translateanimation) {
        super();
        this.fragment = productlistingfragment;
        this.animator = valueanimator;
        this.translation = translateanimation;
    }
}
