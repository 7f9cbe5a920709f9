package com.fsn.nds.infrastructure.utils.timer

/* The TimerController is responsible for scheduling new timers
* and cancelling existing ones. It receives updates from the timer,
* based on which it takes appropriate step.
* */
interface CountdownScheduler {

    /** Creates a new timer that fires at the specified interval, until
     * the [finishTimeMillis], when the timer gets stopped.
     * @param finishTimeMillis Time in milliseconds since the epoch
     * when the timer should be terminated.
     * @param intervalMillis How often does the timer tick */
    fun schedule(finishTimeMillis: Long, intervalMillis: Long)

    /** Stop the running timer. */
    fun cancel()

    /** Values should by provided from the subscribed listener
     * to control what behaviour should be performed by whoever
     * uses the timer controller. */
    interface TimerListener {
        /** Regular interval callbacks about a current
         * value of the timer. */
        fun onTick();

        /** Callback fired when the timer finishes. */
        fun onFinish();
    }
}
