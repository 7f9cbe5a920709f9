package com.fsn.nds.app.modules.cart.v3.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fsn.nds.app.modules.plp.behaviors.FilterBarBehavior;

/**
 * Animator listener shared by several behaviors; mode picks the branch. Mode 0 casts to
 * FooterBehavior, mode 1 to FilterBarBehavior, and any other mode only toggles visibility. A behavior or child of the wrong type fails its cast.
 */
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;
    public final Object behavior;
    public final Object child;
    /**
     * In modes 0 and 1 a cancel sets this, so the following end keeps the view visible. In other
     * modes the constructor's value decides.
     */
    public boolean lock;


    /**
     * For modes 0 and 1; lock starts false.
     */
    public VisibilityAnimatorListener(CoordinatorLayout.Behavior behavior, View child, int mode) {
        super();
        this.mode = mode;
        this.behavior = behavior;
        this.child = child;
        this.lock = false;
    }

    public VisibilityAnimatorListener(int mode, Object behavior, boolean lock, Object child) {
        super();
        this.mode = mode;
        this.behavior = behavior;
        this.child = child;
        this.lock = lock;
    }

    /**
     * Modes 0 and 1 mark their behavior busy and make the child visible so the slide can be seen.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                FooterBehavior behavior0 = (FooterBehavior) behavior;
                behavior0.animating = 1;

                lock = false;
                ((View) child).setVisibility(View.VISIBLE);
                break;

            case 1:
                FilterBarBehavior behavior1 = (FilterBarBehavior) behavior;
                behavior1.lockMode = 1;

                lock = false;
                ((View) child).setVisibility(View.VISIBLE);
                break;

            // kind 2: copy of material internals (FloatingActionButtonImpl show animation), run inside the library; no caller builds it

            default:
                if (lock) {
                    ((View) child).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * A cancel is always followed by onAnimationEnd. Setting lock here stops that end from hiding
     * the view.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0:
                lock = true;
                break;

            case 1:
                lock = true;
                break;

            default:
                super.onAnimationCancel(animation);
                break;
        }
    }

    /**
     * Modes 0 and 1 clear the busy flag and hide the child only if the animation finished without
     * a cancel.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                FooterBehavior behavior0 = (FooterBehavior) behavior;
                behavior0.animating = 0;
                if (!lock) {
                    ((View) child).setVisibility(View.INVISIBLE);
                }
                break;

            case 1:
                FilterBarBehavior behavior1 = (FilterBarBehavior) behavior;
                behavior1.lockMode = 0;
                if (!lock) {
                    ((View) child).setVisibility(View.INVISIBLE);
                }
                break;

            // kind 2: copy of material internals (FloatingActionButtonImpl show animation end), run inside the library; no caller builds it

            // A lock set at construction keeps the view visible; otherwise it is hidden at the
            // end.
            default:
                if (!lock) {
                    ((View) child).setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
