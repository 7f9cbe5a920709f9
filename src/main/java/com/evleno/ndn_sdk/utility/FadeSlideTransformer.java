package com.evleno.ndn_sdk.utility;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Pages on both sides shift right by |position| × 500 px. At position 0.5 a page sits 250 px over
 * with alpha 0.5.
 */
public final class FadeSlideTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        view.setTranslationX(Math.abs(position) * 500);
        view.setScaleX(1.0f);
        if (position < -1.0f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0.1f);

        } else if (position <= 1.0f) { // [-1,1]
            // Inside [-1,1] alpha never drops below 0.2; pages further out get 0.1.
            view.setAlpha(Math.max(0.2f, 1 - Math.abs(position)));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0.1f);
        }
    }
}
