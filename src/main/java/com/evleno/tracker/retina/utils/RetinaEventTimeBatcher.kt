/*
 * Keeps the latest event time in memory and saves it to SharedPreferences after a pause. Each
 * addEventTime call cancels any pending save and schedules a new one two seconds later on a
 * single-thread executor, so a burst of calls ends in one write of the largest time seen. Reads
 * prefer the in-memory value and fall back to the stored one while it is zero.
 */
package com.evleno.tracker.retina.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RetinaEventTimeBatcher(private val context: Context) {
    companion object {
        private const val RETINA_EVENT_TIME_WRITE_INTERVAL_MS = 2000L
    }

    private val sharedPreferences by lazy {
        context.getSharedPreferences("com.evleno.retina.sdk.retina_pref", Context.MODE_PRIVATE)
    }
    private val editor: SharedPreferences.Editor by lazy { sharedPreferences.edit() }
    private var job: Job? = null
    private var lastEventTime = 0L

    private val eventTimePusherExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }
    private val scope: CoroutineScope by lazy {
        eventTimePusherExecutor.asCoroutineDispatcher().let {
            CoroutineScope(it)
        }
    }

    fun addEventTime(eventTime: Long) {
        // The time only moves forward: with 500 saved and 300 passed in, 500 is kept; with 700
        // passed in, 700 replaces it.
        val latestEventTime = getLastSavedEventTime()
        lastEventTime = if (latestEventTime < eventTime) {
            eventTime
        } else {
            latestEventTime
        }
        scheduleWriteEventTimeBatch()
    }

    /**
     * Zero means nothing has been recorded in memory yet, so the stored value is read instead,
     * which is also zero if none was ever saved.
     */
    fun getLastSavedEventTime(): Long = lastEventTime.takeIf {
        lastEventTime != 0L
    } ?: sharedPreferences.getLong("retina_last_event_time", 0L)

    private fun scheduleWriteEventTimeBatch() {
        // Cancelling the pending job restarts the two-second wait, so only the last call in a
        // burst reaches writeEventTimeBatch.
        job?.cancel()
        job = scope.launch {
            try {
                delay(RETINA_EVENT_TIME_WRITE_INTERVAL_MS)
                writeEventTimeBatch()
            } catch (e: CancellationException) {
                // ignore this type of exception
            }

        }
    }

    private fun writeEventTimeBatch() {
        // replace shared pref with the last updated event time
        editor.putLong("retina_last_event_time", lastEventTime)
        editor.apply()
        job = null
    }
}
