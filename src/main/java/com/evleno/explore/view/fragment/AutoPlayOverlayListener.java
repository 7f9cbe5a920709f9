package com.evleno.explore.view.fragment;

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.view.widget.AutoPlayOverlayView;
import com.evleno.explore.view.widget.storyprogress.StoryPlayer;

/**
 * Handles the autoplay overlay choices. The countdown's end (dismiss) and continue both track
 * their event, hide the overlay and advance to the next post; cancel replays the current one.
 */
public final class AutoPlayOverlayListener implements AutoPlayOverlayView.AutoPlayListener {

    public final SinglePostFragment fragment;

    public AutoPlayOverlayListener(final SinglePostFragment singlePostFragment) {
        fragment = singlePostFragment;
    }

    @Override
    public void onDismiss() {
        fragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostAutoPlayEndedEvent);
        fragment.autoPlayView.hide();
        fragment.showNextPost();
    }

    @Override
    public void onContinue() {
        fragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostAutoPlayNextEvent);
        fragment.autoPlayView.hide();
        fragment.showNextPost();
    }

    @Override
    public void onCancel() {
        // Replay stays on the current post: it hides the overlay, tracks the event and restarts
        // the media timer instead of advancing.
        fragment.autoPlayView.hide();
        fragment.analyticsViewModel.trackEvent(AnalyticsEvent.EventType.PostAutoPlayReplayEvent);
        ((StoryPlayer) fragment.mediaView).restartTimer();
    }
}
