/*
 * Applies events from the banner fragment's streams to that fragment's video player, listener and
 * image, reading and writing its public fields directly. The kind passed at construction selects
 * how accept casts and handles each event. Kind 0 takes tag updates, 1 takes story-index pairs, 2
 * takes auto-slide ticks, and any other value takes player states. Each stream must be paired with
 * the matching kind, or the cast in accept throws ClassCastException.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

import androidx.core.util.Pair;

import com.evleno.explore.infrastructure.model.ExploreTab;
import com.evleno.explore.view.widget.storyprogress.StoryPlayer.PlayerState;

import io.reactivex.functions.Consumer;

public final class BannerEventConsumer implements Consumer {

    /**
     * Fixed at construction and read on every accept call to choose the branch.
     */
    public final int kind;
    public final FeedBannerFragment fragment;

    public BannerEventConsumer(FeedBannerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            // o -> Nullable Tag
            case 0:
                ExploreTab tag = (ExploreTab) o;
                int ZERO_INDEX = FeedBannerFragment.ZERO_INDEX;
                // Image-only banners and null tags do nothing; otherwise a primary tag releases
                // the player and any other tag only pauses it.
                if (!fragment.isImageOnly() && tag != null) {
                    if (fragment.videoPlayer != null) {
                        if (tag.isPrimary()) {
                            fragment.videoPlayer.release();
                        } else {
                            fragment.videoPlayer.pause();
                        }
                        return;
                    }
                }
                return;
            // o -> Nullable Index
            case 1:
                Pair<Integer, ?> index = (Pair<Integer, ?>) o;
                int ZERO_INDEX2 = FeedBannerFragment.ZERO_INDEX;
                if (!fragment.isImageOnly() && index != null) {
                    if (fragment.videoPlayer != null) {
                        // Checks the view model's current tag rather than anything in the event,
                        // so story changes affect playback only while the primary tag is selected.
                        if (fragment.viewModel.getCurrentTag().isPrimary()) {
                            // The pair's first value picks the action, for example 2 pauses while
                            // 0 releases, since ZERO_INDEX is 0.
                            if (index.first > ZERO_INDEX2) {
                                fragment.videoPlayer.pause();
                            } else {
                                fragment.videoPlayer.release();
                            }
                        }
                    }
                }
                return;
            // o -> Auto slide tick
            case 2:
                // The tick value itself is unused; every tick, five seconds apart, just tells the
                // listener through onCancelled.
                Long state = (Long) o;
                if (fragment.bannerListener != null) {
                    fragment.bannerListener.onCancelled();
                }
                return;
            // o -> State Updates
            default:
                PlayerState playerState = (PlayerState) o;
                FeedBannerFragment feedBannerFragment = fragment;
                feedBannerFragment.getClass();
                // A completed video notifies the listener when spanCount is 1, restarts the player
                // timer when it is 2, and does nothing more for other counts.
                if (playerState == PlayerState.Completed) {

                    if (feedBannerFragment.bannerConfig.spanCount == 1) {

                        if (feedBannerFragment.bannerListener != null) {
                            feedBannerFragment.bannerListener.onCancelled();
                        }

                    } else if (feedBannerFragment.bannerConfig.spanCount == 2) {

                        feedBannerFragment.videoPlayer.restartTimer();
                    }
                }
                // The image is hidden only while the video plays, so any other state, including
                // Completed, brings it back over the player.
                if (playerState == PlayerState.Playing) {

                    feedBannerFragment.bannerImage.setVisibility(View.INVISIBLE);

                } else {

                    feedBannerFragment.bannerImage.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
