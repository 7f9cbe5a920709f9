package com.fsn.nds.infrastructure.utils

import android.os.CountDownTimer

/** This is a child class of the Android [CountDownTimer] class.
 * It simply extends it to replace the onFinish method of the base class with our implementation. */
class DeadlineTimer(
    millisInFuture: Long,
    val intervalMillis: Long,
    val finishTimeMillis: Long,
    val listener: TimerController
) : CountDownTimer(millisInFuture, intervalMillis) {

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished. */
    override fun onTick(millisUntilFinished: Long) {
        // The wall-clock deadline is checked, not millisUntilFinished, so a timer that runs late
        // still stops at finishTimeMillis. onFinish then sees no time left and notifies the
        // listener.
        if (finishTimeMillis - System.currentTimeMillis() <= 0) {
            // time passed the deadline, treat it as finished
            cancel()
            onFinish()
        } else {
            listener.listener.onTick()
        }
    }

    /** Default implementation doesn't stop the timer,
     * but instead keeps repeating until a deadline is reached */
    override fun onFinish() {
        val currentTimeMillis = System.currentTimeMillis()
        val remaining = finishTimeMillis - currentTimeMillis
        // The base countdown can end before the deadline, so the controller reschedules the
        // remainder instead of finishing.
        if (remaining > 0) {
            // schedule new timer with the same interval but with updated remaining time
            listener.schedule(finishTimeMillis, intervalMillis)
            // listener won't be notified, so nothing else to do here
        } else {
            // listener should be notified if it didn't happen in onTick
            listener.listener.onFinish()
        }
    }
}
