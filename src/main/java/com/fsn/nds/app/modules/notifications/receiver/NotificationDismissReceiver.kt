package com.fsn.nds.app.modules.notifications.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fsn.nds.app.modules.notifications.NotificationHelper
import com.fsn.nds.app.modules.notifications.TimerNotificationBuilder

/**
 * Receiver that handles notification dismissals: cancels the posted notification and its timer,
 * and asks the timer UI to hide.
 */
@StabilityInferred(parameters = 0)
class NotificationDismissReceiver : BroadcastReceiver() {

    /**
     * Nothing happens unless both context and intent are present. A missing id extra reads as 0,
     * which means no specific notification.
     */
    override fun onReceive(context: Context?, intent: Intent?) {

        if (intent != null && context != null) {
            val notificationId =
                intent.getIntExtra("com.fsn.nykaa.notificationId", 0)

            // The dismiss action only cancels the notification. It leaves the timer running and
            // sends no hide broadcast.
            if (intent.action != null && "dismiss" == intent.action && notificationId != 0) {
                // Explicit dismiss action: only remove the notification from the shade
                NotificationHelper.getInstance(context)
                NotificationHelper.notificationManager
                    .cancel(notificationId)
            } else {
                // A real notification id: stop its timer and remove it from the shade
                if (notificationId != 0) {
                    TimerNotificationBuilder.cancelTimer(notificationId)

                    NotificationHelper.getInstance(context)
                    NotificationHelper.notificationManager
                        .cancel(notificationId)
                }

                // Always ask the timer UI to hide its notification
                val hideIntent = Intent("DISMISS_TIMER_NOTIFICATION")
                hideIntent.putExtra("HIDE_NOTIFICATION", true)

                // This runs for every intent that is not an explicit dismiss, even with id 0.
                // Listeners still receive it when there is nothing to cancel.
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(hideIntent)
            }
        }
    }
}
