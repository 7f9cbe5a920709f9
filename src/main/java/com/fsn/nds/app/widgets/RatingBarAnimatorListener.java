/*
 * Clears a RatingBar's per-star offsets when its animator ends or is cancelled, and toggles the
 * bar's lottieOnLastStar flag around the run. When the run ends with lottieStarEnabled set, it
 * also starts lottieDrawable.
 */
package com.fsn.nds.app.widgets;

import android.animation.Animator;

public final class RatingBarAnimatorListener implements Animator.AnimatorListener {

    public final RatingBar ratingBar;
    public final int starCount;

    public RatingBarAnimatorListener(RatingBar ratingBar, int starCount) {
        this.ratingBar = ratingBar;
        this.starCount = starCount;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // The flag is false for the whole run and is set true in onAnimationEnd.
        ratingBar.lottieOnLastStar = false;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only the first starCount entries are cleared, so offsets must hold at least that many.
        for (int star = 0; star < starCount; star++) {
            ratingBar.offsets[star] = 0.0f;
        }
        ratingBar.lottieOnLastStar = true;
        // The bar redraws with every star flat before the last-star Lottie starts.
        ratingBar.invalidate();
        if (ratingBar.lottieStarEnabled) {
            ratingBar.lottieDrawable.playAnimation();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        for (int star = 0; star < starCount; star++) {
            ratingBar.offsets[star] = 0.0f;
        }
        ratingBar.invalidate();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
