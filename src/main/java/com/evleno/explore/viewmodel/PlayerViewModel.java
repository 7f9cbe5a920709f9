/*
 * Contract for the player screen: mute state, pausing all playback, loading the next page, retry,
 * unlock, and empty or loading state. ViewModels.getTimerViewModel returns this type.
 */
package com.evleno.explore.viewmodel;

import com.evleno.explore.infrastructure.model.MediaDimensions;
import com.evleno.explore.view.model.TrackingInfo;

public interface PlayerViewModel {

    int indexOf(TrackingInfo item);

    void pauseAll();

    MediaDimensions getCurrentItem();

    void setMuted(boolean isMute);

    void unlock();

    void onRetry();

    void loadNext();

    boolean isEmptyState();

    boolean isMuted();

    boolean isLoading();
}
