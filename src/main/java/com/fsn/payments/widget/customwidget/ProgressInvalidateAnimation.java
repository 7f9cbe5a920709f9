/*
 * Animation that applies no transform of its own but invalidates its target view on every frame.
 * The mode field records the view's concrete type: 0 for this package's progress bar, 1 for the
 * pgwrapper bar.
 */
package com.fsn.payments.widget.customwidget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ProgressInvalidateAnimation extends Animation {
    public int mode;
    public final View view;

    /**
     * The view must match mode: mode 0 requires this package's bar, and any other value requires
     * the pgwrapper bar. Otherwise the cast in applyTransformation throws ClassCastException.
     */
    public ProgressInvalidateAnimation(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    public ProgressInvalidateAnimation(HorizontalDottedProgressBar horizontalDottedProgressBar) {
        this.mode = 0;
        this.view = horizontalDottedProgressBar;
    }
    
    public ProgressInvalidateAnimation(in.pellalor.pgwrapper.widget.HorizontalDottedProgressBar horizontalDottedProgressBar) {
        this.mode = 1;
        this.view = horizontalDottedProgressBar;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Each branch keeps the base behaviour and then invalidates, so the bar is redrawn on
        // every animation frame while the animation runs.
        switch (this.mode) {
            case 0:
                super.applyTransformation(interpolatedTime, transformation);
                ((HorizontalDottedProgressBar) this.view).invalidate();
                return;
            default:
                super.applyTransformation(interpolatedTime, transformation);
                ((in.pellalor.pgwrapper.widget.HorizontalDottedProgressBar) this.view).invalidate();
                return;
        }
    }
}
