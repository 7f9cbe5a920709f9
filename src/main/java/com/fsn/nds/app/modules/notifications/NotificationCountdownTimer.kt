/*
 * Shows a countdown in a custom notification and keeps it updated once per second. On every tick
 * the renderer builds fresh remote views, the remaining time is written into them as HH:MM:SS with
 * a progress value, and the notification is posted again under the same id so it replaces itself.
 * On finish the renderer draws the finished state and the timer is cancelled by id. The
 * notification is then made dismissible and reposted, and a local broadcast is sent. The same
 * builder is changed in place across all ticks and the finish.
 */
package com.fsn.nds.app.modules.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fsn.nds.R
import com.fsn.nds.app.objects.RouteData
import java.util.concurrent.TimeUnit

class NotificationCountdownTimer(
    private val notificationId: Int,
    millisInFuture: Long,
    private val totalMillis: Long,
    private val pendingIntent: PendingIntent,
    private val context: Context,
    private val builder: NotificationCompat.Builder,
    private val renderer: TimerNotificationBuilder,
    private val routeData: RouteData
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Hours wrap at 24, so long timers lose whole days: 90,061,000 ms is 25 h 1 m 1 s and
        // shows as 01:01:01.
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt() % 60

        // The views are rebuilt from the renderer on each tick, so the timer text and progress bar
        // have to be set again every time.
        val (bigView, smallView) = renderer.createRemoteViews(
            notificationId,
            pendingIntent,
            context,
            builder,
            routeData
        )
        bigView.setTextViewText(
            R.id.tv_timer, String.format(
                "%02d:%02d:%02d", hours, minutes, seconds
            )
        )
        smallView.setTextViewText(
            R.id.tv_timer, String.format(
                "%02d:%02d:%02d", hours, minutes, seconds
            )
        )

       val progress = 100 - ((millisUntilFinished / totalMillis).toInt())
        bigView.setProgressBar(R.id.pb_progress, 100, progress, false)
        smallView.setProgressBar(R.id.pb_progress, 100, progress, false)

        builder.setCustomContentView(smallView)
            .setCustomBigContentView(bigView)
        // Notify the notification manager to update the notification
        try {
            // getInstance is called before the static notificationManager is read. Any exception
            // from posting is swallowed, so a failed update does not stop later ticks.
            NotificationHelper.getInstance(context)
            NotificationHelper.notificationManager.notify(
                notificationId,
                builder.build()
            )
        } catch (ex: Exception) {
        }
    }

    override fun onFinish() {
        val (bigView, smallView) = renderer.createRemoteViews(
            notificationId,
            pendingIntent,
            context,
            builder,
            routeData
        )
        // The same fresh views are reused, but the renderer now binds the finished layout instead
        // of a time.
        renderer.bindFinishedState(bigView, smallView, routeData)
        TimerNotificationBuilder.cancelTimer(notificationId)
        // Clearing ongoing lets the user swipe away the final notification, which is reposted
        // below with the same id.
        builder.setOngoing(false)
        builder.setCustomContentView(smallView)
            .setCustomBigContentView(bigView)

        // Notify the notification manager to update the notification
        try {
            NotificationHelper.getInstance(context)
            NotificationHelper.notificationManager.notify(
                notificationId,
                builder.build()
            )
        } catch (ex: Exception) {

        }

        // Local receivers get DISMISS_TIMER_NOTIFICATION with HIDE_NOTIFICATION set to false.
        val intent: Intent = Intent("DISMISS_TIMER_NOTIFICATION")
        intent.putExtra("HIDE_NOTIFICATION", false)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

}
