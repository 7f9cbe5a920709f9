/*
 * Callback with a single no-argument method signalling a playback event.
 */
package com.evleno.ndn_sdk.view.video_widget;

public interface PlaybackCallback {

    void onPlaybackEvent();
}
