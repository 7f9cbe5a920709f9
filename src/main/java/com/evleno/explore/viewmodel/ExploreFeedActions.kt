package com.evleno.explore.viewmodel

import androidx.lifecycle.LifecycleOwner
import io.reactivex.internal.operators.flowable.x6

interface ExploreFeedActions {

    /**
     * Playback states, alongside the play() and pause() commands.
     */
    enum class PlaybackState {
        Idle, Play, Paused
    }

    fun play()
    fun pause()
    fun observePlayback(owner: LifecycleOwner): x6
}
