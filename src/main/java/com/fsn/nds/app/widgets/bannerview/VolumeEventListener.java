/*
 * Reports mute and unmute analytics for one holder's player from volume changes. The holder's
 * media must be bound before any volume event arrives.
 */
package com.fsn.nds.app.widgets.bannerview;

public final class VolumeEventListener implements com.google.android.exoplayer2.analytics.AnalyticsListener {
    public final VideoViewHolder holder;
    public final VideoViewHolder.VideoViewHost host;
    /**
     * Only ever goes from 0 to 1, so at most one change is skipped.
     */
    public int ignoredEvents;

    public VolumeEventListener(VideoViewHolder holder, VideoBannerPresenter host) {
        this.holder = holder;
        this.host = host;
        ignoredEvents = 0;
    }

    @Override
    public final void onVolumeChanged(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, float volume) {
        VideoViewHolder viewHolder = holder;
        // unless sound control is on, the first volume change is not tracked
        if (!"on".equalsIgnoreCase(viewHolder.media.getSoundControl()) && ignoredEvents == 0) {
            ignoredEvents += 1;
            return;
        }
        // Exactly 0 is "mute" and any other volume is "unmute"; -1 is passed as the duration.
        host.trackEvent(holder.media, -1, volume == 0 ? "mute" : "unmute");
    }
}
