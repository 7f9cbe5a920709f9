/*
 * Reacts to one holder's ExoPlayer state changes. When playback ends, it resubscribes the holder's
 * play stream so a repeated request passes the duplicate filter again. When the player becomes
 * ready while set to play, it asks the host to pause every other holder.
 */
package com.fsn.nds.app.widgets.bannerview;

import com.google.android.exoplayer2.Player;

public final class PlayerEventListener implements Player.Listener {
    public final VideoViewHolder holder;
    public final VideoViewHolder.VideoViewHost host;

    public PlayerEventListener(VideoViewHolder holder, VideoBannerPresenter host) {
        this.holder = holder;
        this.host = host;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            holder.resubscribe();
        } else if (playWhenReady) {
            if (playbackState == Player.STATE_READY) {
                host.pauseOthers(holder);
            }
        }
    }
}
