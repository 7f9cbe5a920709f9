package com.evleno.explore.view.widget.storyprogress;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.viewmodel.model.PostTimer;

import io.reactivex.functions.g;
import io.reactivex.internal.operators.flowable.x6;
import io.reactivex.l;

import java.util.ArrayList;

/**
 * Plays a list of stories. Positions and durations are in milliseconds, matching seekTo.
 */
public interface StoryPlayer {

    boolean isPlaying();

    void seekTo(long timeInMs);

    long getCurrentPosition();

    long getDuration();

    void clearProgress();

    l getTimerFlowable();

    void pause();

    void resume();

    void next();

    void previous();

    void release();

    void observeProgress(g progressListener);

    void setIsMute(boolean isMute);

    void resetPlayback();

    void restartTimer();

    PostTimer getTimer();

    void start();

    void setStories(ArrayList storyList, boolean reset);

    /**
     * Playback states reported through observeState.
     */
    enum PlayerState {
        Initialised,
        Ready,
        Idle,
        Paused,
        Playing,
        Buffering,
        Completed
    }

    x6 observeState(LifecycleOwner lifecycleOwner);
}
