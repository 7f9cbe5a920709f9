package com.fsn.nds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.fsn.nds.app.modules.cart.v3.view.FooterBehavior;
import com.fsn.nds.app.modules.plp.behaviors.FilterBarBehavior;
import com.fsn.nds.app.utils.AnimatorCallback;

/**
 * Animator listener for a slide that shows a bar. Mode 1 marks a FooterBehavior busy, mode 2 locks
 * a FilterBarBehavior, each for the length of the animation, with the child made visible at the
 * start. Mode 0 hands the start and the end to an AnimatorCallback (onStart, then onAnimate).
 */
public final class FilterBarShowListener extends AnimatorListenerAdapter {

    public final int mode;
    public final Object behavior;
    public final Object target;

    public FilterBarShowListener(Object behavior, View child, int mode) {
        this.mode = mode;
        this.behavior = behavior;
        this.target = child;
    }

    public FilterBarShowListener(AnimatorCallback callback, ObjectAnimator animator) {
        this.mode = 0;
        this.behavior = callback;
        this.target = animator;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 1:
                ((FooterBehavior) behavior).animating = 1;
                ((View) target).setVisibility(View.VISIBLE);
                break;
            case 2:
                ((FilterBarBehavior) behavior).lockMode = 1;
                ((View) target).setVisibility(View.VISIBLE);
                break;
            default:
                // A null callback makes the animation run with no hooks.
                if (behavior != null) {
                    ((AnimatorCallback) behavior).onStart();
                }
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 1:
                ((FooterBehavior) behavior).animating = 0;
                break;
            case 2:
                ((FilterBarBehavior) behavior).lockMode = 0;
                break;
            default:
                if (behavior != null) {
                    ((AnimatorCallback) behavior).onAnimate((ObjectAnimator) target);
                }
                break;
        }
    }
}
