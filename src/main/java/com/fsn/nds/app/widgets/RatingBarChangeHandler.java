/*
 * Handles rating changes for the app's RatingBar. A change while animation is on and background
 * drawing is off switches drawing on and starts the animator. Every change is then passed to the
 * optional changeListener.
 */
package com.fsn.nds.app.widgets;

import android.animation.ValueAnimator;

public final class RatingBarChangeHandler implements android.widget.RatingBar.OnRatingBarChangeListener {
  public final RatingBar ratingBar;

  @Override
  public final void onRatingChanged(android.widget.RatingBar bar, float rating, boolean fromUser) {
    RatingBar ratingBar = this.ratingBar;
    // Setting drawBackground here makes later changes skip the animator until something clears the
    // flag.
    if (ratingBar.animate && !ratingBar.drawBackground) {
      ratingBar.drawBackground = true;
      ValueAnimator animator = ratingBar.animator;
      if (animator != null) {
        animator.start();
      }
    }
    android.widget.RatingBar.OnRatingBarChangeListener onRatingBarChangeListener = ratingBar.changeListener;
    if (onRatingBarChangeListener != null) {
      onRatingBarChangeListener.onRatingChanged(bar, rating, fromUser);
    }
  }

  public RatingBarChangeHandler(RatingBar ratingBar) {
    this.ratingBar = ratingBar;
  }
}
