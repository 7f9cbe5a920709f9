/*
 * Holds play or pause as LiveData and exposes it as a lifecycle-bound, latest-only Flowable.
 */
package com.evleno.explore.viewmodel.providers

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.toPublisher
import com.evleno.explore.viewmodel.BaseStoryViewModel
import com.evleno.explore.viewmodel.ExploreFeedActions
import com.evleno.explore.viewmodel.ExploreFeedActions.PlaybackState
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest

/**
 * Holds the play / pause state of video playback
 */
class VideoPlaybackViewModel(app: Application) : BaseStoryViewModel(app), ExploreFeedActions {
    /**
     * Starts with no value, so the first play() or pause() always emits.
     */
    val playState: MutableLiveData<PlaybackState> = MutableLiveData()

    override fun observePlayState(owner: LifecycleOwner): FlowableOnBackpressureLatest<PlaybackState> {
        return FlowableOnBackpressureLatest(Flowable.fromPublisher(playState.toPublisher(owner)))
    }

    override fun play() {
        // Writes only when the state changes. Repeated play() calls emit nothing after the first
        // one.
        if (playState.value != PlaybackState.Play) {
            playState.value = PlaybackState.Play
        }
    }

    override fun pause() {
        // This mirrors play(): a repeated pause() leaves observers untouched.
        if (playState.value != PlaybackState.Paused) {
            playState.value = PlaybackState.Paused
        }
    }

}
