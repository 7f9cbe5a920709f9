/*
 * Adapts a ProductMediaFragment and its Media to the VideoWidgetControl interface. Getters read
 * the media's URLs, auto-play, controls and aspect ratio, or fields on the fragment. seekTo,
 * getAspectRatio and hideController also send an impression through pdpContext whenever it is set.
 * Play, pause, stop and the other lifecycle calls have empty bodies here.
 */
package com.fsn.nds.app.modules.pdp.fragments;

import com.evleno.ndn_sdk.view.video_widget.VideoWidgetControl;

import java.util.concurrent.TimeUnit;

public final class VideoWidgetCallbacks implements VideoWidgetControl {
    /**
     * All state is read from and written to this fragment; the class keeps none of its own.
     */
    public final ProductMediaFragment fragment;

    public VideoWidgetCallbacks(ProductMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void play() {
    }

    @Override
    public final void pause() {
        // Intentionally left blank
    }

    @Override
    public final void stop() {
        // Intentionally left blank
    }

    @Override
    public final String getVideoId() {
        return this.fragment.media.getSoundControl();
    }

    @Override
    public final boolean isMuted() {
        return this.fragment.wasPlaying;
    }

    @Override
    public final void setMuted(final boolean muted) {
        // isMuted reads back the same fragment field that this writes.
        this.fragment.wasPlaying = muted;
    }

    @Override
    public final void release() {
        // Intentionally left blank
    }

    @Override
    public final void showControls() {
        // Intentionally left blank
    }

    @Override
    public final void resume() {
        // Intentionally left blank
    }

    @Override
    public final boolean isPlaying() {
        ProductMediaFragment fragment = this.fragment;
        return !fragment.zoomView;
    }

    @Override
    public final long getDuration() {
        return this.fragment.elapsedTime;
    }

    @Override
    public final void seekTo(final long duration) {
        ProductMediaFragment fragment = this.fragment;
        // The position is kept in milliseconds on the fragment, where getDuration returns it,
        // while tracking gets whole seconds: 90500 ms becomes 90, because toSeconds truncates.
        fragment.elapsedTime = duration;
        long time = TimeUnit.MILLISECONDS.toSeconds(duration);
        if (fragment.pdpContext != null) {
            fragment.pdpContext.trackImpression(fragment.media, time, null);
        }
    }

    @Override
    public final void prepare() {
        // Intentionally left blank
    }

    @Override
    public final void reset() {
        // Intentionally left blank
    }

    @Override
    public final void getSubTitle() {
        // Intentionally left blank
    }

    @Override
    public final void togglePlayback() {
        // Intentionally left blank
    }

    @Override
    public final void getTitle() {
        // Intentionally left blank
    }

    @Override
    public final float getAspectRatio() {
        ProductMediaFragment fragment = this.fragment;
        // The fullscreen impression is sent on every call, before the ratio is computed.
        if(fragment.pdpContext != null) {
            fragment.pdpContext.trackImpression(fragment.media, -1L, "fullscreen");
        }
        // The media ratio is inverted, so a stored 0.75 gives about 1.33; a stored 0 gives
        // positive infinity in floating-point arithmetic rather than an exception.
        return (float) (1.0 / fragment.media.getAspectRatio());
    }

    @Override
    public final boolean isAutoPlay() {
        return this.fragment.media.videoAutoPlay();
    }

    @Override
    public final String getVideoUrl() {
        return this.fragment.media.getVideoUrl();
    }

    @Override
    public final String getImageUrl() {
        return this.fragment.media.getThumbnailUrl();
    }

    @Override
    public final boolean isFullScreen() {
        return this.fragment.media.showVideoControls();
    }

    @Override
    public final void hideController() {
        ProductMediaFragment fragment = this.fragment;
        if(fragment.pdpContext != null) {
            // Tracks "play" when the video view is not paused and "pause" when it is, using the
            // state at the moment of the call; manualPlay is set even when there is no pdpContext.
            fragment.pdpContext.trackImpression(fragment.media, -1L, !fragment.videoView.paused ? "play" : "pause");
        }
        fragment.manualPlay = true;
    }
}
