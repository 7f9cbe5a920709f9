/*
 * Listens to player analytics events for a ProductMediaFragment. Volume changes are reported to
 * the fragment's pdpContext as "mute" or "unmute" impressions. When the media's sound control is
 * not "on", the first change is swallowed instead. When playback is requested and the content has
 * a positive duration, a PlaybackWatcherScheduler built from the media list and player is posted
 * to the handler.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import android.os.Handler;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;
import java.util.List;

public final class MediaPlaybackListener implements AnalyticsListener {
    public final ProductMediaFragment fragment;
    public final SimpleExoPlayer player;
    public final Handler handler;
    public final List mediaList;
    /**
     * Counts swallowed volume events; it goes from 0 to 1 once and is not reset here, so only the
     * first change is skipped.
     */
    public int unmutedCount;

    public MediaPlaybackListener(ProductMediaFragment fragment, SimpleExoPlayer player, Handler handler, ArrayList mediaList) {
        this.fragment = fragment;
        this.player = player;
        this.handler = handler;
        this.mediaList = mediaList;
        this.unmutedCount = 0;
    }

    @Override
    public final void onVolumeChanged(AnalyticsListener.EventTime listener, float volume) {
        ProductMediaFragment fragment = this.fragment;
        if (!"on".equalsIgnoreCase(fragment.media.getSoundControl())) {
            if (unmutedCount == 0) {
                unmutedCount++;
                return;
            }
        }
        if(fragment.pdpContext != null) {
            // Only a volume of exactly 0 counts as mute; any other value, such as 0.4, is tracked
            // as unmute, with -1 passed in place of a time.
            fragment.pdpContext.trackImpression(fragment.media, -1L, volume == 0f ? "mute" : "unmute");
        }
    }

    @Override
    public final void onPlayerStateChanged(final AnalyticsListener.EventTime listener, final boolean playWhenReady, final int playbackState) {
        if (playWhenReady) {
            SimpleExoPlayer player = this.player;
            // A zero or negative duration skips scheduling, so the watcher starts only once a
            // content length is reported.
            if (player.getContentDuration() > 0) {
                Runnable runnable = new PlaybackWatcherScheduler(this.mediaList, player);
                handler.post(runnable);
            }
        }
    }
}
