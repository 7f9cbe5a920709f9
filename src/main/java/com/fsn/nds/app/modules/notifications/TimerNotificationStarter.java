/*
 * Starts TimerNotificationService with the notification bundle, the route data and an id derived
 * from that data. If starting the service throws, it records device and call details to
 * Crashlytics instead.
 */
package com.fsn.nds.app.modules.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.infrastructure.CrashlyticsLog;

public final class TimerNotificationStarter {

    public static TimerNotificationStarter instance = null;


    public static void startTimerService(Context context, Bundle bundle, RouteData routeData, int priority) {
        try {
            Intent intent = new Intent(context, TimerNotificationService.class);
            intent.setAction("start_service");
            intent.putExtra("NOTIFICATION_EXTRAS", bundle);
            // The int cast keeps only the low 32 bits of the timer end time, and that value serves
            // as the notification id passed to the service.
            intent.putExtra("NOTIFICATION_ID", (int) routeData.getTimerEndTime());
            intent.putExtra("NOTIFICATION_DATA", routeData);

            context.startService(intent);
        } catch (Exception e) {
            CrashlyticsLog.setCustomKey("Exception", "" + e);
            com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = CrashlyticsLog.getCrashlytics();
            if (crashlytics != null) {
                crashlytics.setCustomKey("priority", Integer.toString(priority));
            }
            CrashlyticsLog.setCustomKey("thread", "" + Thread.currentThread());
            CrashlyticsLog.setCustomKey("Context", "" + context);
            // Both power keys read true whenever the context or application context is null, so a
            // true value alone does not show the device state.
            CrashlyticsLog.setBooleanKey("IgnoreBatteryOptimization", context == null || context.getApplicationContext() == null || ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getApplicationContext().getPackageName()));
            CrashlyticsLog.setBooleanKey("isDeviceIdle", context == null || context.getApplicationContext() == null || ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isDeviceIdleMode());
            CrashlyticsLog.setCustomKey("Campaign", "" + routeData.getCampaignName());
            com.google.firebase.crashlytics.FirebaseCrashlytics logger = CrashlyticsLog.getCrashlytics();
            if (logger != null) {
                // queue a "TimerNotification" log entry
                logger.log("TimerNotification");
                logger.recordException(e);
            }

        }
    }

}
