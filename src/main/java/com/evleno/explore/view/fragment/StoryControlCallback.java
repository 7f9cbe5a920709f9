/*
 * Turns taps and holds from the story control view into player commands on the fragment's media
 * view, and for video posts manages the timed auto-hide of the player controls. Pausing cancels
 * the auto-hide, previous and next schedule it again, and resume does so only when the controls
 * are showing.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

import com.evleno.explore.view.widget.storyprogress.StoryControlViewV3;
import com.evleno.explore.view.widget.storyprogress.StoryPlayer;

public final class StoryControlCallback implements StoryControlViewV3.StoryControlListener {
    public final SinglePostFragment storyFragment;

    public StoryControlCallback(final SinglePostFragment storyFragment) {
        this.storyFragment = storyFragment;
    }

    @Override
    public void onHold() {
        // For non-video posts a hold has no effect.
        if (this.storyFragment.isVideoPost()) {
            if (this.storyFragment.isPlayerControlVisible()) {
                this.storyFragment.hideReactions();
                this.storyFragment.playerControl.setVisibility(View.GONE);
                // Cancelling the pending hide keeps it from firing on controls that are already
                // gone.
                this.storyFragment.handler.removeCallbacks(this.storyFragment.hideRunnable);
            } else {
                this.storyFragment.scheduleAutoHide();
            }
        }
    }

    @Override
    public void onPrevious() {
        ((StoryPlayer) this.storyFragment.mediaView).previous();
        if (this.storyFragment.isVideoPost()) {
            this.storyFragment.scheduleAutoHide();
        }
    }

    @Override
    public void onNext() {
        ((StoryPlayer) this.storyFragment.mediaView).next();
        if (this.storyFragment.isVideoPost()) {
            this.storyFragment.scheduleAutoHide();
        }
    }

    @Override
    public void onPause() {
        ((StoryPlayer) this.storyFragment.mediaView).pause();
        if (this.storyFragment.isVideoPost()) {
            // With playback paused, the controls stay on screen because the scheduled hide is
            // removed.
            this.storyFragment.handler.removeCallbacks(this.storyFragment.hideRunnable);
        }
    }

    @Override
    public void onResume() {
        ((StoryPlayer) this.storyFragment.mediaView).release();
        if (this.storyFragment.isVideoPost() && this.storyFragment.isPlayerControlVisible()) {
            this.storyFragment.scheduleAutoHide();
        }
    }
}
