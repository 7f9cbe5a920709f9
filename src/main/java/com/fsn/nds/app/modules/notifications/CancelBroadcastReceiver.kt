/*
 * Receives the local dismiss broadcast for the timer service. It either detaches the foreground
 * notification and keeps it shown, or cancels the notification and stops the service.
 */
package com.fsn.nds.app.modules.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

class CancelBroadcastReceiver(
        private val service: TimerNotificationService
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra defaults to true, so a bare broadcast takes the cancel-and-stop path.
        val shouldDismiss = intent.getBooleanExtra("HIDE_NOTIFICATION", true)
        val notificationId = service.notificationId
        try {
            if (!shouldDismiss && service.isForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                service.stopForeground(false)
            } else {
                if (notificationId != 0) {
                    TimerNotificationBuilder.cancelTimer(notificationId)
                }
                service.stopSelf()
            }
            // Cleared on both paths so the service is no longer treated as foreground.
            service.isForeground = false
        } catch (ex: Exception) {
            ex.printStackTrace()
            Log.d("TimerTAG", "" + Unit)
        }
    }
}
