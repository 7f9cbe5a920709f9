/*
 * Shows a progress bar that a ValueAnimator can fill from 0 to its maximum, and acts as its own
 * LifecycleOwner. The animator is paused when the view detaches or the observed lifecycle stops,
 * and resumed on attach or start. ON_START, ON_STOP and ON_DESTROY events go to a registry that is
 * created on first use. An outside owner drives it through setLifeCycle, which registers this view
 * as its observer.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.fsn.nds.app.modules.plp.fragments.PlpAnimatorUpdateListener;
import com.evleno.ndn_sdk.R;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;

public class NdnProgressIndicatorV2 extends LinearLayout implements LifecycleOwner, MyLifecycleObserver {
    public LifecycleRegistry lifecycleRegistry;
    public ValueAnimator animator;
    public ProgressBar progressBar;

    public final void initView(Context context) {
        this.progressBar = (ProgressBar) View.inflate(context, R.layout.ndn_progress_indicator_v2_layout, this).findViewById(R.id.indicator_progress_bar);
        // The range 0..getMax() is fixed when the view is inflated, so a later change to the bar's
        // max does not change the animator's range. Nothing here starts the animator.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, this.progressBar.getMax());
        this.animator = ofInt;
        ofInt.addUpdateListener(new PlpAnimatorUpdateListener(this, 3));
        this.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // An ended animation leaves the bar full, as the bars before the selection show.
                progressBar.setProgress(progressBar.getMax());
            }
        });
    }

    public NdnProgressIndicatorV2(Context context) {
        super(context);
        initView(context);
    }

    public NdnProgressIndicatorV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NdnProgressIndicatorV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = 21)
    public NdnProgressIndicatorV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ValueAnimator valueAnimator = this.animator;
        // Resumes only a paused animator; one that was never started or has already ended is not
        // restarted.
        if (valueAnimator != null && valueAnimator.isPaused()) {
            this.animator.resume();
        }
        // Attach and start both move the registry to STARTED, so either one alone is enough.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.animator.pause();
        }
        // Detach and stop both send ON_STOP, so the registry stops whichever comes first.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override // com.evleno.ndn_sdk.utility.MyLifecycleObserver
    public final void start() {
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && valueAnimator.isPaused()) {
            this.animator.resume();
        }
    }

    @Override // com.evleno.ndn_sdk.utility.MyLifecycleObserver
    public final void stop() {
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.animator.pause();
        }
    }

    @Override // com.evleno.ndn_sdk.utility.MyLifecycleObserver
    public final void destroy() {
        // Only the registry moves to DESTROYED; the animator is left as it is.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override // androidx.lifecycle.LifecycleOwner
    @NonNull
    public LifecycleRegistry getLifecycle() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
        }
        return this.lifecycleRegistry;
    }

    /**
     * This view's own registry stays separate from the owner's; the owner's events come in only
     * through this observer registration.
     */
    public void setLifeCycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }
}
