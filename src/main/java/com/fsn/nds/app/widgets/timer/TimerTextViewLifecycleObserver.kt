/*
 * Ties a TimerTextView's countdown to a lifecycle: ON_STOP clears running and cancels the timer,
 * and ON_START starts it again through startTimer.
 */
package com.fsn.nds.app.widgets.timer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class TimerTextViewLifecycleObserver(private val view: TimerTextView) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        view.running = false
        view.countDownTimer?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        view.startTimer()
    }
}
