/*
 * Animator callback that sets the home nudge visibility on the given activity to the flag fixed at
 * construction, through HomeActivity.updateHomeNudgeVisibility.
 */
package com.fsn.nds.app.modules.home;

import android.animation.ObjectAnimator;

import com.fsn.nds.app.utils.AnimatorCallback;

public final class HomeActivityAnimationCallback implements AnimatorCallback {
    public final HomeActivity activity;
    public final boolean visible;

    public HomeActivityAnimationCallback(final HomeActivity activity, final boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void onAnimate(final ObjectAnimator animation) {
        HomeActivity.updateHomeNudgeVisibility(activity, visible);
    }
}
