/*
 * Hides the single-post fragment's animation view whenever its animation ends or is cancelled, so
 * a stopped animation does not stay on screen; the start callback does nothing.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.view.ExploreAnimationView;

public final class ExploreAnimationListener implements ExploreAnimationView.AnimationListener {

    public final SinglePostFragment fragment;

    public ExploreAnimationListener(final SinglePostFragment singlePostFragment) {
        fragment = singlePostFragment;
    }

    @Override
    public void onCancel() {
        fragment.animationView.setAnimationVisibility(false);
    }

    @Override
    public void onEnd() {
        fragment.animationView.setAnimationVisibility(false);
    }

    @Override
    public void onStart() {

    }
}
