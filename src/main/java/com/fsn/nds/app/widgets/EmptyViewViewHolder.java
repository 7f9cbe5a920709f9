/*
 * Acts only when an animation ends, and the mode decides what the stored target is. Mode 0 means a
 * ShimmerTextView, mode 1 a SinglePostFragment, and any other mode an AutoPlayOverlayView. The
 * start, repeat and cancel callbacks do nothing.
 */
package com.fsn.nds.app.widgets;

import android.animation.Animator;
import android.view.View;

import com.evleno.explore.view.fragment.SinglePostFragment;
import com.evleno.explore.view.widget.AutoPlayOverlayView;
import com.evleno.explore.view.widget.storyprogress.StoryPlayer;

public final class EmptyViewViewHolder implements Animator.AnimatorListener {
  public final int mode;
  public final Object target;

  @Override
  public final void onAnimationCancel(Animator animation) {}

  @Override
  public final void onAnimationEnd(Animator animation) {
    switch(this.mode) {
      case 0:
        ShimmerTextView shimmerTextView = (ShimmerTextView) this.target;
        // A shimmer set to loop restarts the same animator after its configured delay. In both
        // cases a redraw is requested for the next animation frame.
        if (shimmerTextView.infiniteAnimationWithDelay) {
          shimmerTextView.animator.setStartDelay(shimmerTextView.infiniteAnimationDelayDuration);
          shimmerTextView.animator.start();
        }
        shimmerTextView.postInvalidateOnAnimation();
        break;
      case 1:
        // Hides the swipe-up coach mark and releases the fragment's media view, which has to be a
        // StoryPlayer for the cast to hold.
        SinglePostFragment singlePostFragment = (SinglePostFragment) this.target;
        singlePostFragment.swipeUpCoachMark.setVisibility(View.GONE);
        ((StoryPlayer) singlePostFragment.mediaView).release();
        break;
      default:
        ((AutoPlayOverlayView) this.target).setVisibility(View.GONE);
    }
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {}

  @Override
  public final void onAnimationStart(Animator animation) {}

  public EmptyViewViewHolder(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }
}
