/*
 * Keeps the story player, its progress timer and the time bar in step while the user drags the
 * scrubber. A drag start hides reactions and cancels the pending auto-hide of the player controls.
 * The stop seeks to the chosen position, restores reactions hidden at the start, re-arms auto-hide
 * while playback continues and logs a drag event for video posts.
 */
package com.evleno.explore.view.fragment;

import com.google.android.exoplayer2.ui.TimeBar;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.model.Post;
import com.evleno.explore.view.widget.storyprogress.StoryPlayer;

public final class ScrubListener implements TimeBar.OnScrubListener {
    public final SinglePostFragment storyFragment;

    public ScrubListener(final SinglePostFragment storyFragment) {
        this.storyFragment = storyFragment;
    }

    // scrubbing started
    @Override
    public void onScrubStart(final TimeBar timeBar, final long position) {
        // The saved flag (setSaved/isBlocked) marks that reactions were hidden for the drag, so
        // onScrubStop knows to show them again.
        if (this.storyFragment.areReactionsVisible()) {
            this.storyFragment.postViewModel.setSaved(true);
            this.storyFragment.hideReactions();
        }
        // Cancelled so the controls cannot vanish in the middle of a drag; onScrubStop posts the
        // runnable again if the player is still playing.
        this.storyFragment.handler.removeCallbacks(this.storyFragment.hideRunnable);
    }

    // scrubbing moved
    @Override
    public void onScrubMove(final TimeBar timeBar, final long position) {
    }

    @Override
    public void onScrubStop(final TimeBar timeBar, final long position, final boolean canceled) {
        ((StoryPlayer) this.storyFragment.mediaView).getTimer().setTimeElapsed(position);
        timeBar.setPosition(position);
        ((StoryPlayer) this.storyFragment.mediaView).seekTo(position);
        if (this.storyFragment.postViewModel.isBlocked()) {
            this.storyFragment.showReactions();
            this.storyFragment.postViewModel.setSaved(false);
        }


        if (this.storyFragment.isPlayerControlVisible() && ((StoryPlayer) this.storyFragment.mediaView).isPlaying()) {
            // The delay is the configured value times 1000 as a long, so a value of 3 waits 3000
            // ms before hiding the controls.
            this.storyFragment.handler.postDelayed(this.storyFragment.hideRunnable, ExploreConfig.instance.getMaxRetries() * 1000L);
        }

        if (this.storyFragment.postViewModel.getCurrentPostItem() != null
                && this.storyFragment.postViewModel.getCurrentPostItem().getType() == Post.PostType.Video) {
            storyFragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostScrubberDragEvent);
        }
    }
}
