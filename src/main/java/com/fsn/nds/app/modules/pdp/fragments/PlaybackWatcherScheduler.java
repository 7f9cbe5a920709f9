package com.fsn.nds.app.modules.pdp.fragments;

import com.fsn.nds.app.modules.pdp.video.VideoPlaybackPayload;
import com.fsn.nds.app.modules.pdp.video.Watcher;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleExoPlayer;
import java.util.List;

/**
 * Schedules the start/mid/end playback messages of a product video at their share of the content
 * duration; each carries a VideoPlaybackPayload named by its watcher id (read by the message target,
 * cart FragmentListenerDispatcher kind 15). A message already sent
 * (it holds its payload) is left alone.
 */
public final class PlaybackWatcherScheduler implements Runnable {
    private final List<Watcher> watchers;
    private final SimpleExoPlayer player;

    public PlaybackWatcherScheduler(List<Watcher> watchers, SimpleExoPlayer player) {
        this.watchers = watchers;
        this.player = player;
    }

    @Override
    public void run() {
        long duration = player.getContentDuration();
        for (Watcher watcher : watchers) {
            PlayerMessage message = watcher.getMessage();
            // The payload is set only when the message is sent, so a message holding one is already out.
            if (message.getPayload() != null) {
                continue;
            }
            message.setPosition(duration * watcher.getTriggerPercent() / 100);
            message.setPayload(new VideoPlaybackPayload(watcher.getId(), message));
            message.send();
        }
    }
}
