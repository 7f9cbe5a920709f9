/*
 * Coordinates all video holders of one banner: holders register themselves and their players, and
 * the presenter decides which one plays. Per-media PlaybackState objects live in one map keyed by
 * media id, shared with the holders and their controls. A holder starts only when its view is
 * fully visible in the attached RecyclerView and its state allows it. When a player becomes ready
 * to play, the others are paused. Analytics events from the controls and listeners become
 * ImpressionRecords, published on a subject that getImpressionPublisher exposes.
 */
package com.fsn.nds.app.widgets.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.analytics.ImpressionRecord;
import com.fsn.nds.app.objects.Media;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoBannerPresenter implements VideoBannerContainer, VideoViewHolder.VideoViewHost {
    /**
     * Media id to PlaybackState; entries are created lazily by VideoViewHolder.getState or bind.
     */
    public final HashMap states = new HashMap<>();
    /**
     * Every player created by a holder, released together by release.
     */
    public final ArrayList players = new ArrayList<>();
    /**
     * Registered holders in registration order, which decides which holder autoplay picks first.
     */
    public final ArrayList holders = new ArrayList<>();
    public final PublishSubject impressionSubject = PublishSubject.create();
    /**
     * While null, isVisible is false, so nothing autoplays.
     */
    public RecyclerView recyclerView;
    /**
     * Defaults to false, which disables autoPlayFirstVisible and the scroll listener's starts.
     */
    public boolean autoPlayEnabled;
    public ContainerCallback containerCallback;

    @Override
    public final void autoPlayFirstVisible() {
        // At most one holder starts: the first one that is visible, idle, playable and set to
        // autoplay. Holders without media are skipped.
        if (!this.autoPlayEnabled)
            return;

        for (VideoViewHolder holder : (ArrayList<VideoViewHolder>) this.holders) {
            if (holder.media == null) {
                continue;
            }
            boolean visible = isVisible(holder.itemView);
            boolean isPlaying = holder.player.isPlaying();
            if (!isPlaying && visible) {
                PlaybackState state = (PlaybackState) this.states.get(holder.media.getId());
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

    @Override
    public final void setContainerCallback(ContainerCallback containerCallback) {
        throw null;
    }

    @Override
    public final void setContainerVisibility(boolean b) {
        throw null;
    }

    @Override
    public final boolean isVisible(View view) {
        // Passing true for completelyVisible means a partly scrolled-off view counts as not
        // visible.
        return recyclerView != null && recyclerView.getLayoutManager() != null &&
                recyclerView.getLayoutManager().isViewPartiallyVisible(view, true, false);
    }

    /**
     * Called with the holder that just started, so every other holder gets a pause request.
     */
    @Override
    public final void pauseOthers(VideoViewHolder videoViewHolder) {
        for (VideoViewHolder holder : (ArrayList<VideoViewHolder>) this.holders) {
            if (holder != videoViewHolder) {
                // Exceptions are swallowed so one failing holder does not stop the others from
                // pausing.
                try {
                    holder.emitPlaying(false);
                } catch (Exception e) {
                }
            }
        }
        if (this.containerCallback != null) {
            this.containerCallback.onPlayStarted();
        }
    }

    @Override
    public final void trackEvent(Media media, long duration, String event) {
        // The count is the media's position plus one, so the first item (position 0) is recorded
        // as 1.
        ImpressionRecord impressionRecord = new ImpressionRecord(media.getId(), duration);
        impressionRecord.count = media.getPosition() + 1;
        // The values list is created only when there is an event name, so a seek record carries no
        // values.
        if (event != null) {
            if (impressionRecord.values == null) {
                impressionRecord.values = new ArrayList();
            }
            impressionRecord.values.add(event);
        }
        this.impressionSubject.onNext(impressionRecord);
    }

    @Override
    public final Flowable getImpressionPublisher() {
        Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        // Records are delivered on the computation scheduler, and a record equal to the previous
        // one is dropped. Under backpressure only the latest record is kept.
        return this.impressionSubject.observeOn(scheduler).distinctUntilChanged()
                .toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    @Override
    public final void pause() {
        for (VideoViewHolder holder : (ArrayList<VideoViewHolder>) this.holders) {
            if (holder != null)
                holder.emitPlaying(false);
        }
    }

    @Override
    public final void release() {
        for (ExoPlayer player : (ArrayList<ExoPlayer>) this.players) {
            // Release failures are ignored, so every player still gets its release call.
            try {
                player.release();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final HashMap getStates() {
        return states;
    }

    public final void addPlayer(SimpleExoPlayer player) {
        players.add(player);
    }

    /**
     * On registration, a bound holder that is visible and idle starts at once if its state is
     * playable. Only the playable flag is checked here, not autoPlayEnabled or the autoPlay flag.
     */
    public final void register(VideoViewHolder videoViewHolder) {
        this.holders.add(videoViewHolder);
        if (videoViewHolder.media != null) {
            View view = videoViewHolder.itemView;
            boolean visible = videoViewHolder.host.isVisible(view);
            boolean isPlaying = videoViewHolder.player.isPlaying();
            if (!isPlaying && visible) {
                // getState creates and stores a default state (not playable) when the media has
                // none yet.
                PlaybackState state = videoViewHolder.getState(videoViewHolder.media);
                boolean playable = state.playable;
                if (playable)
                    videoViewHolder.emitPlaying(playable);
            }
        }
    }
}
