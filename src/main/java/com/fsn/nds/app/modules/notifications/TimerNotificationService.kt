/*
 * Service that shows a countdown notification in the foreground. A start_service intent stores the
 * extras, route data and notification id, then schedules DelayedAction through RxJava.
 * showTimerNotification builds the notification from those stored fields through
 * TimerNotificationBuilder and promotes the service to the foreground, or stops the service when
 * nothing is built. A CancelBroadcastReceiver registered in onCreate reads notificationId and
 * clears isForeground on dismissal, and onDestroy unregisters it.
 */
package com.fsn.nds.app.modules.notifications

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fsn.nds.app.modules.cart.v3.view.fragment.DelayedAction
import com.fsn.nds.app.modules.authentication.profile.view.fragment.DispatchingCallback
import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.routes.ScreenRouter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TimerNotificationService : Service() {

    /**
     * Set only by a start_service intent; showTimerNotification does nothing until both this and
     * notificationData are present.
     */
    private var notificationExtras: Bundle? = null
    var notificationData: RouteData? = null
    var notificationId = 0
    /**
     * The JVM setter is named setForegroundState, so Java callers use that name instead of
     * setForeground.
     */
    @set:JvmName("setForegroundState")
    var isForeground = false

    var cancelReceiver: CancelBroadcastReceiver? = null

    override fun onCreate() {
        super.onCreate()
        isForeground = false
        val filter = IntentFilter()
        filter.addAction("DISMISS_TIMER_NOTIFICATION")
        cancelReceiver = CancelBroadcastReceiver(this)
        // Registered with LocalBroadcastManager, so only in-process broadcasts with this action
        // reach it; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver!!, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cancelReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver!!)
        }
        cancelReceiver = null
        // release the shared starter instance
        if (TimerNotificationStarter.instance == null) {
            TimerNotificationStarter.instance = TimerNotificationStarter()
        }
        TimerNotificationStarter.instance = null
    }


    /**
     * Builds the countdown notification from the stored extras and shows it as this service's
     * foreground notification; with nothing to show (timer over or messages missing) the service
     * stops.
     */
    fun showTimerNotification() {
        val extras = notificationExtras ?: return
        val data = notificationData ?: return
        val intent = ScreenRouter.createNotificationNavigatorIntent(this, data, extras)
        val notification = TimerNotificationBuilder().buildTimerNotification(this, extras, data, intent)
        // A null notification stops the service without it ever entering the foreground.
        if (notification == null) {
            stopSelf()
            return
        }
        // The same notificationId is later read by the receiver to cancel this notification.
        startForeground(notificationId, notification)
        isForeground = true
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "start_service" -> {
                notificationExtras = intent.getBundleExtra("NOTIFICATION_EXTRAS")
                // The cast yields null when the extra is absent, but throws if the extra holds
                // another type.
                notificationData = intent.getSerializableExtra("NOTIFICATION_DATA") as RouteData?
                notificationId = intent.getIntExtra("NOTIFICATION_ID", 0)

                if (notificationExtras == null || notificationData == null) return START_NOT_STICKY
                // subscribeOn runs the callable on the main thread, and observeOn moves completion
                // and error delivery to an io thread, where they go to NoOpAction and
                // DispatchingCallback(6).
                Completable.fromCallable(DelayedAction(this, 2))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .subscribe(NoOpAction(), DispatchingCallback(6))
            }
            else -> {
            }
        }
        // After being killed, the service is not recreated until another start intent arrives.
        return START_NOT_STICKY
    }
}
