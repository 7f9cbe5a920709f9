/*
 * Starts the countdown for one timer notification when run, and records the started timer in
 * TimerNotificationBuilder.activeTimers under the notification id so that cancelTimer can find and
 * stop it later.
 */
package com.fsn.nds.app.modules.notifications

import android.app.PendingIntent
import android.content.Context
import android.os.CountDownTimer
import androidx.core.app.NotificationCompat
import com.fsn.nds.app.objects.RouteData

class CountdownTimerRunnable(
    private val notificationId: Int,
    private val remainingMillis: Long,
    private val tickIntervalMillis: Long,
    private val pendingIntent: PendingIntent,
    private val context: Context,
    private val notificationBuilder: NotificationCompat.Builder,
    private val owner: TimerNotificationBuilder,
    private val routeData: RouteData
) : Runnable {
    override fun run() {
        // All arguments pass through unchanged, and the same builder and owner that built the
        // notification go to the timer.
        val timer: CountDownTimer =
            NotificationCountdownTimer(
                notificationId,
                remainingMillis,
                tickIntervalMillis,
                pendingIntent,
                context,
                notificationBuilder,
                owner,
                routeData
            )
        timer.start()
        TimerNotificationBuilder.activeTimers[notificationId] = timer
    }
}
