package com.fsn.nds.app.modules.notifications

import android.content.Context
import android.os.Bundle
import com.fsn.nds.app.objects.RouteData

/**
 * Starts the next timer notification once the running one has been told to dismiss.
 */
class TimerDismissRunnable(
    private val starter: TimerNotificationStarter,
    private val context: Context,
    private val bundle: Bundle,
    private val routeData: RouteData,
    private val timerState: Int
) : Runnable {
    override fun run() {
        TimerNotificationStarter.startTimerService(context, bundle, routeData, timerState)
    }
}
