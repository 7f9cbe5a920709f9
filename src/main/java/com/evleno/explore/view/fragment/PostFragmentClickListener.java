/*
 * Serves as the click listener for many controls of a SinglePostFragment, one instance per
 * control. The int given at construction picks the branch that onClick runs. The branches read and
 * change state shared on the fragment: mediaView (used as a StoryPlayer), the handler with its
 * hideRunnable, playPauseButton and the analytics view model. A branch only runs its own work and
 * returns.
 */
package com.evleno.explore.view.fragment;

import com.evleno.explore.R;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.widgets.AnimatorEndListener;
import com.evleno.explore.ExploreCallbacks;
import com.evleno.explore.ExploreConfig;
import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.view.widget.storyprogress.StoryPlayer;

public final class PostFragmentClickListener implements View.OnClickListener {

    /**
     * Set once in the constructor. Values 0 to 21 have their own cases, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int action;

    public final SinglePostFragment fragment;

    public PostFragmentClickListener(final SinglePostFragment singlePostFragment, final int id) {
        action = id;
        fragment = singlePostFragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // The cast runs before any null check. A null mediaView simply gives null here, so
                // the playing test below fails and control goes to the else branch.
                StoryPlayer playerView = (StoryPlayer) fragment.mediaView;
                Runnable hideRunnable = fragment.hideRunnable;
                Handler handler = fragment.handler;
                // While it plays, the handler drops the pending hideRunnable, so the controls stay
                // up for as long as playback is paused.
                if (playerView != null && playerView.isPlaying()) {
                    if (SinglePostFragment.isStoryMode()) {
                        fragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostScrubberPauseButtonEvent);
                    }
                    if (fragment.mediaView != null) {
                        playerView.pause();
                        fragment.playPauseButton.setImageResource(R.drawable.exo_controls_play);
                    }
                    handler.removeCallbacks(hideRunnable);
                } else {
                    if (fragment.mediaView != null && SinglePostFragment.isStoryMode()) {
                        fragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostScrubberPlayButtonEvent);
                    }
                    if (fragment.mediaView != null) {
                        // At or past the end, for example position 30000 of duration 30000,
                        // start() runs and the scrubber goes back to 0. release() then runs in
                        // every case.
                        if (playerView.getCurrentPosition() >= playerView.getDuration()) {
                            playerView.start();
                            fragment.scrubber.setPosition(0);
                        }
                        playerView.release();
                        fragment.playPauseButton.setImageResource(
                                R.drawable.explore_scrubber_control_pause);
                    }

                    // The hide is scheduled getMaxRetries() seconds later. A value of 3 gives a
                    // delay of 3 * 1000 = 3000 ms.
                    if (fragment.isPlayerControlVisible()) {
                        handler.postDelayed(hideRunnable, ExploreConfig.instance.getMaxRetries() * 1000L);
                    }
                }
                return;

            case 1:
                // Works only while the save coach mark is showing. A null or hidden coach mark
                // makes the click do nothing.
                if (fragment.saveCoachMark != null && fragment.saveCoachMark.getVisibility() == View.VISIBLE) {
                    fragment.saveCoachMark.setVisibility(View.GONE);
                    ((StoryPlayer) fragment.mediaView).release();
                    if (fragment.isVideoPost()) {
                        // The same delayed hide as in case 0 is queued, but only for video posts
                        // whose reactions and player controls are both visible.
                        boolean isSetToHide = fragment.areReactionsVisible() && fragment.isPlayerControlVisible();
                        if (isSetToHide) {
                            Handler playerHandler = fragment.handler;
                            long msDelay = ExploreConfig.instance.getMaxRetries() * 1000L;
                            playerHandler.postDelayed(fragment.hideRunnable, msDelay);
                        }
                    }
                }
                return;

            // Actions 2 and 3 both open the product page, so two controls share this behaviour.
            case 2:
                fragment.openProductPage();
                return;

            case 3:
                fragment.openProductPage();
                return;

            case 4:
                fragment.onFollowClick();
                return;

            case 5:
                fragment.onUnfollowClick();
                return;

            case 6:
                // getActivity() is null when the fragment is not attached. In that case no exit
                // event is tracked and nothing is finished.
                if (fragment.getActivity() != null) {
                    fragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostExitEvent);
                    fragment.getActivity().finish();
                }
                return;

            case 7:
                fragment.onLikeClick();
                return;

            case 8:
                if (fragment.feedViewModel.hasNext()) {
                    fragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostMutedEvent);
                } else {
                    fragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostUnMutedEvent);
                }
                return;

            case 9:
                fragment.onSaveClick();
                return;

            case 10:
                fragment.sharePost();
                return;

            case 11:
                fragment.onLikeClick();
                return;

            case 12:
                fragment.onPostViewed();
                return;

            case 13:
                // The launcher read from ExploreConfig.instance.clock may be null. The explore
                // page opens only when both the launcher and the activity exist. Action 14 does
                // the same thing.
                ExploreCallbacks.CartLauncher cartLauncher = ExploreConfig.instance.clock;
                FragmentActivity context = fragment.getActivity();
                if (cartLauncher != null && context != null) {
                    cartLauncher.openExplorePage(context);
                }
                return;

            case 14:
                cartLauncher = ExploreConfig.instance.clock;
                context = fragment.getActivity();
                if (cartLauncher != null && context != null) {
                    cartLauncher.openExplorePage(context);
                }
                return;

            case 15:
                if (fragment.feedViewModel.hasNext()) {
                    fragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostMutedEvent);
                } else {
                    fragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostUnMutedEvent);
                }
                return;

            case 16:
                fragment.onSaveClick();
                return;

            case 17:
                fragment.onPostViewed();
                return;

            case 18:
                fragment.sharePost();
                return;

            case 19:
                fragment.sharePost();
                return;

            case 20:
                if (fragment.swipeUpCoachMark != null && fragment.swipeUpCoachMark.getVisibility() == View.VISIBLE) {
                    // Fades the coach mark to alpha 0 over 400 - 150 = 250 ms with an accelerating
                    // curve. The work after the fade is done by AnimatorEndListener, which is
                    // given the fragment and 1.
                    fragment.swipeUpCoachMark.animate().alpha(0f)
                            .setDuration(400 - 150)
                            .setInterpolator(new AccelerateInterpolator())
                            .setListener(new AnimatorEndListener(fragment, 1))
                            .start();
                }
                return;

            case 21:
                // Toggles the title between 1 and 7 lines. Any maximum other than 1, such as 7 or
                // 3, collapses to 1. setMaxLines applies the new value at once, and the
                // ObjectAnimator then animates "maxLines" to the same target over 100 ms.
                if (fragment.titleTextView.getMaxLines() == 1) {
                    fragment.titleTextView.setMaxLines(7);
                    ObjectAnimator.ofInt(fragment.titleTextView, "maxLines", 7).setDuration(100).start();
                } else {
                    fragment.titleTextView.setMaxLines(1);
                    ObjectAnimator.ofInt(fragment.titleTextView, "maxLines", 1).setDuration(100).start();
                }
                return;

            default:
                // The default branch takes the screen back from the retry state: the retry layout
                // is hidden, media and story controls are shown again, and the player's progress
                // is cleared.
                fragment.retryLayout.setVisibility(View.GONE);
                fragment.mediaView.setVisibility(View.VISIBLE);
                fragment.storyControlView.setVisibility(View.VISIBLE);
                ((StoryPlayer) fragment.mediaView).clearProgress();
        }

    }
}
