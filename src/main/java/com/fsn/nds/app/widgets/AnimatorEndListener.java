package com.fsn.nds.app.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.evleno.explore.view.fragment.SinglePostFragment;
import com.fsn.nds.app.modules.orders.OrderActionRunnable;

/**
 * Runs when an animation ends, picked by kind: 0 repeats a ShimmerTextView sweep after its delay
 * when it is set to repeat, 1 hides the explore post's swipe-up coach mark after its fade-out,
 * 2 hides a faded-out view (the explore auto-play overlay).
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimatorEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                ShimmerTextView view = (ShimmerTextView) target;
                if (view.infiniteAnimationWithDelay) {
                    view.postDelayed(new OrderActionRunnable(view, 19), view.infiniteAnimationDelayDuration);
                }
                break;
            }
            case 1:
                ((SinglePostFragment) target).swipeUpCoachMark.setVisibility(View.GONE);
                break;
            default:
                ((View) target).setVisibility(View.GONE);
                break;
        }
    }
}
