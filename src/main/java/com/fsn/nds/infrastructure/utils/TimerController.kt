package com.fsn.nds.infrastructure.utils

import com.fsn.nds.infrastructure.utils.timer.CountdownScheduler

/* This class is responsible for managing the timer, along with logic for how restarts occur when
* the timer expires.
*/
class TimerController(val listener: CountdownScheduler.TimerListener) : CountdownScheduler {

    /**
     * Only the latest timer is kept; each schedule call cancels and replaces it.
     */
    private var timer: DeadlineTimer? = null

    /** This method creates the desired timer */
    override fun schedule(finishTimeMillis: Long, intervalMillis: Long) {
        // ensure previous timer, if any, is cancelled
        timer?.cancel()
        // Zero or negative once the deadline has passed. For example, a deadline 10000 ms ahead
        // gives 10000.
        val remainingMillis = finishTimeMillis - System.currentTimeMillis()

        // Passing this lets the timer reschedule itself and reach the listener.
        timer = DeadlineTimer(remainingMillis, intervalMillis, finishTimeMillis, this).apply {
            start()
        }
    }

    /**
     * Cancels the timer.
     * Should be called at cleanup.
     */
    override fun cancel() {
        timer?.cancel()
    }
}
