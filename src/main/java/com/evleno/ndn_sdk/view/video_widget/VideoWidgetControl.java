/*
 * Contract for a playable video item: metadata getters such as aspect ratio, image URL, id, URL
 * and duration, state queries, and playback commands including play, pause, seek, mute and
 * release.
 */
package com.evleno.ndn_sdk.view.video_widget;

public interface VideoWidgetControl {
    float getAspectRatio();

    String getImageUrl();

    void getSubTitle();

    void getTitle();

    String getVideoId();

    String getVideoUrl();

    long getDuration();

    void hideController();

    boolean isAutoPlay();

    boolean isFullScreen();

    boolean isMuted();

    boolean isPlaying();

    void pause();

    void play();

    void prepare();

    void release();

    void reset();

    void resume();

    void seekTo(long position);

    void setMuted(boolean muted);

    void showControls();

    void stop();

    void togglePlayback();
}
