/*
 * Contract for a story playback engine: start, pause, resume, seek, step to next or previous,
 * release, mute, reset, and replacement of the story list. It also exposes the timer, timer stream
 * and progress. observeProgress takes an RxJava Consumer callback, and observeState takes a
 * LifecycleOwner.
 */
package com.evleno.explore.view.widget.storyprogress;

import androidx.lifecycle.LifecycleOwner;

import com.evleno.explore.viewmodel.model.PostTimer;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.flowable.FlowableFromPublisher;
import io.reactivex.Flowable;

import java.util.ArrayList;

public interface StoryPlayer {

    boolean isPlaying();

    void seekTo(long timeInMs);

    long getCurrentPosition();

    long getDuration();

    void clearProgress();

    Flowable getTimerFlowable();

    void pause();

    void resume();

    void next();

    void previous();

    void release();

    void observeProgress(Consumer progressListener);

    void setIsMute(boolean isMute);

    void resetPlayback();

    void restartTimer();

    PostTimer getTimer();

    void start();

    void setStories(ArrayList storyList, boolean reset);

    /**
     * The states a player can be in, from Initialised through Completed.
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

    FlowableFromPublisher observeState(LifecycleOwner lifecycleOwner);
}
