/*
 * Contract for a banner that owns inline video players. It covers autoplaying the first visible
 * item, pausing, releasing players and publishing impression records. The callback and visibility
 * setters do nothing by default.
 */
package com.fsn.nds.app.widgets.bannerview;

import com.fsn.nds.app.analytics.ImpressionRecord;
import com.fsn.nds.app.analytics.ImpressionTracker;

public interface VideoBannerContainer extends ImpressionTracker.ImpressionSource<ImpressionRecord> {

    void autoPlayFirstVisible();

    default void setContainerCallback(ContainerCallback callback) {
    }

    default void setContainerVisibility(boolean autoPlay) {
    }

    void pause();

    void release();

    interface ContainerCallback {
        void onPlayStarted();
    }
}
