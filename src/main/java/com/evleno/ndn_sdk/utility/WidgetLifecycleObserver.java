package com.evleno.ndn_sdk.utility;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evleno.ndn_sdk.view.adapter.WidgetViewAdapter;

/**
 * Added by the NDN pages to their own lifecycle: when the page goes to the background every
 * playing video widget is paused, and when the page is destroyed the shared playback callback
 * (the last bound video widget) is let go.
 */
public final class WidgetLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (WidgetViewAdapter.playbackCallback != null) {
            WidgetViewAdapter.playbackCallback.onPlaybackEvent();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        WidgetViewAdapter.playbackCallback = null;
    }
}
