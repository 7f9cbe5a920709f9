/*
 * Switches the home activity's poll cross icon to the expanded drawable as the animation starts.
 * Per-frame animator updates do nothing.
 */
package com.fsn.nds.app.modules.home;

import android.animation.ObjectAnimator;

import androidx.core.content.ContextCompat;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.AnimatorCallback;

public final class PollExpandedCallback implements AnimatorCallback {
    public final HomeActivity activity;

    @Override
    public final void onAnimate(ObjectAnimator objectAnimator) {
    }

    @Override
    public final void onStart() {
        HomeActivity homeActivity = this.activity;
        // Needs ivCrossPoll bound beforehand; a null view throws here.
        homeActivity.ivCrossPoll.setImageDrawable(ContextCompat.getDrawable(homeActivity, R.drawable.cross_poll_expanded));
    }

    public PollExpandedCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
