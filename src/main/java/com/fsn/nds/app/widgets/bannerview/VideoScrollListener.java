/*
 * Reevaluates playback on every scroll of the banner. It pauses holders that are playing but no
 * longer fully visible. When autoplay is on, it starts the first idle, visible holder whose state
 * has autoPlay and playable set.
 */
package com.fsn.nds.app.widgets.bannerview;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class VideoScrollListener extends RecyclerView.OnScrollListener {

    public final VideoBannerPresenter presenter;

    public VideoScrollListener(VideoBannerPresenter videoViewHost) {
        this.presenter = videoViewHost;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        VideoBannerPresenter host = this.presenter;
        // Holders are checked in registration order, so the earliest eligible one wins.
        for (VideoViewHolder holder : (ArrayList<VideoViewHolder>) host.holders) {
            // Holders after the first one without media are not examined.
            if (holder.media == null) {
                break;
            }
            boolean visible = host.isVisible(holder.itemView);
            boolean isPlaying = holder.player.isPlaying();
            if (isPlaying || !visible || !host.autoPlayEnabled) {
                // This pause applies even when autoplay is disabled.
                if (holder.player.isPlaying() && !visible)
                    holder.emitPlaying(false);
            } else {
                PlaybackState state = (PlaybackState) host.states.get(holder.media.getId());
                // A missing state counts as defaults (both flags false), so that holder is not
                // started.
                if (state == null)
                    state = new PlaybackState();
                boolean play = state.autoPlay && (state.playable);
                if (play) {
                    holder.emitPlaying(true);
                    break;
                }
            }
        }
    }
}
