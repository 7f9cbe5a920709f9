/*
 * Adapts one Media and its VideoViewHolder to the video widget's control interface;
 * VideoViewHolder.bind creates one per bind and hands it to the widget. Getters read straight from
 * the Media. State-changing callbacks read and write the media's PlaybackState in the host's
 * shared map, keyed by media id. They report analytics events through the host's trackEvent.
 * Several control callbacks have empty bodies.
 */
package com.fsn.nds.app.widgets.bannerview;

import com.fsn.nds.app.objects.Media;
import com.evleno.ndn_sdk.view.video_widget.VideoWidgetControl;

import java.util.concurrent.TimeUnit;

public final class MediaPlayerControls implements VideoWidgetControl {

    /**
     * Reaches the host for events and the state map, and reaches the widget and the play
     * subscription.
     */
    public final VideoViewHolder holder;


    /**
     * Media whose id keys every state lookup and event made here.
     */
    public final Media media;

    public MediaPlayerControls(VideoViewHolder videoViewHolder, Media media) {
        this.holder = videoViewHolder;
        this.media = media;
    }

    @Override
    public final String getVideoId() {
        return media.getSoundControl();
    }

    @Override
    public final float getAspectRatio() {
        VideoViewHolder.VideoViewHost host = this.holder.host;
        host.trackEvent(media, -1, "fullscreen");
        // Inverts the media's ratio, so a ratio of 0.5 returns 2.0.
        return (float) (1d / media.getAspectRatio());
    }

    @Override
    public final String getVideoUrl() {
        return media.getVideoUrl();
    }

    @Override
    public final String getImageUrl() {
        return media.getThumbnailUrl();
    }

    @Override
    public final boolean isFullScreen() {
        return media.showVideoControls();
    }

    @Override
    public final boolean isAutoPlay() {
        return media.videoAutoPlay();
    }

    @Override
    public final void getSubTitle() {
    }

    @Override
    public final void getTitle() {
    }

    @Override
    public final long getDuration() {
        PlaybackState state = this.holder.getState(this.media);
        return state.position;
    }

    @Override
    public final boolean isPlaying() {
        return true;
    }

    @Override
    public final boolean isMuted() {
        PlaybackState state = this.holder.getState(this.media);
        return state.playable;
    }

    @Override
    public final void play() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void showControls() {
    }

    /**
     * Logs "play" when the widget reports paused and "pause" otherwise. It resubscribes when a
     * subscription exists, which clears the duplicate filter so the next identical play request
     * still passes. It then stores the media's state in the shared map.
     */
    @Override
    public final void hideController() {
        VideoViewHolder holder = this.holder;
        boolean paused = holder.videoView.paused;
        holder.host.trackEvent(this.media, -1, paused ? "play" : "pause");
        io.reactivex.disposables.Disposable value = this.holder.disposable;
        if (value != null) {
            this.holder.resubscribe();
        }
        PlaybackState state = this.holder.getState(this.media);
        this.holder.host.getStates().put(this.media.getId(), state);
    }

    @Override
    public final void release() {
    }

    /**
     * Writes the flag into the media's shared PlaybackState.playable. isMuted reads that field
     * back, and the presenter's and scroll listener's autoplay checks also require it.
     */
    @Override
    public final void setMuted(boolean b) {
        VideoViewHolder holder = this.holder;
        PlaybackState state = holder.getState(media);
        state.playable = b;
        holder.host.getStates().put(media.getId(), state);
    }

    /**
     * Stores the position in milliseconds but reports whole seconds, which toSeconds truncates:
     * 12500 ms is tracked as 12. The null event adds no value to the record.
     */
    @Override
    public final void seekTo(long l) {
        VideoViewHolder holder = this.holder;
        PlaybackState state = holder.getState(media);
        state.position = l;
        VideoViewHolder.VideoViewHost host = holder.host;
        host.getStates().put(media.getId(), state);
        holder.host.trackEvent(this.media, TimeUnit.MILLISECONDS.toSeconds(l), null);
    }

    @Override
    public final void togglePlayback() {

    }
}
