/*
 * Turns the animator's elapsed play time into a 0-to-1 offset for each star of a RatingBar, so the
 * stars rise and fall in a staggered wave, then requests a redraw on every frame.
 */
package com.fsn.nds.app.widgets;

import android.animation.ValueAnimator;

/**
 * Sets each star's progress from play time. ratingBar.offsets needs at least starCount
 * entries.
 */
public final class RatingBarAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RatingBar ratingBar;
    public final int starCount;

    public RatingBarAnimatorUpdateListener(RatingBar ratingBar, int starCount) {
        this.ratingBar = ratingBar;
        this.starCount = starCount;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Play time is cut to whole milliseconds. All windows below are measured from the
        // animator's start.
        int currentPlayTime = (int) animation.getCurrentPlayTime();
        // each star rises over 200ms and falls over 400ms, staggered by 200ms per star
        for (int star = 0; star < starCount; star++) {
            int start = star * 200;
            int peak = start + 200;
            int end = peak + 400;
            // Example for star 1: start 200, peak 400, end 800. At 300 ms the offset is 100/200 =
            // 0.5, and at 600 ms it is 1 - 200/400 = 0.5.
            if (currentPlayTime >= start && currentPlayTime <= end) {
                if (currentPlayTime >= start && currentPlayTime <= peak) {
                    ratingBar.offsets[star] = Math.min(1.0f, (float) (currentPlayTime - start) / (peak - start));
                } else if (currentPlayTime > peak && currentPlayTime <= end) {
                    ratingBar.offsets[star] = Math.max(0.0f, 1.0f - (float) (currentPlayTime - peak) / (end - peak));
                }
            } else {
                // Outside its window a star rests at 0, whether it has not been reached yet or is
                // already done.
                ratingBar.offsets[star] = 0.0f;
            }
        }
        ratingBar.invalidate();
    }
}
