/*
 * Contract for story playback controls: step back or forward, show or hide the controls, toggle
 * mute, and query paused, visible and allowed state.
 */
package com.evleno.explore.viewmodel;

public interface ControlsViewModel {

    void goPrevious();

    void hideControls();

    boolean isPaused();

    boolean isPlaybackAllowed();

    boolean isVisible();

    void showControls();

    void goNext();

    void toggleMute();
}
