/*
 * Declares play and pause commands plus a lifecycle-bound stream of Idle, Play or Paused states.
 */
package com.evleno.explore.viewmodel

import androidx.lifecycle.LifecycleOwner
import io.reactivex.Flowable

interface ExploreFeedActions {

    enum class PlaybackState {
        Idle, Play, Paused
    }

    fun play()
    fun pause()
    fun observePlayState(owner: LifecycleOwner): Flowable<PlaybackState>
}
