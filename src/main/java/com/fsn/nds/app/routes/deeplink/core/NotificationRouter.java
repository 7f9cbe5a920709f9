/*
 * Routes a tap on a push notification: the intent's BUNDLE extra holds RouteData as JSON, which
 * getRouteData deserializes, remaps, and uses to mark the stored notification read and to clear
 * the unread indicator. The router is direct and proceeds as soon as routing starts. Construction
 * cancels the notification with the fixed id 2234, and getRouteData also cancels the one named by
 * the intent's notification id extra.
 */
package com.fsn.nds.app.routes.deeplink.core;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.objects.local.room.notifications.NotificationRepository;
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity;
import com.fsn.nds.app.utils.AppPreferences;
import com.fsn.nds.infrastructure.api.GsonHelper;

public class NotificationRouter extends AbstractDeeplinkRouter {

    public NotificationRouter(AppCompatActivity activity, Intent context, EventTracker.PageType currentPage) {
        super(activity, context, currentPage);
        NotificationManager mNotifyMgr = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotifyMgr != null) {
            mNotifyMgr.cancel(2234);
        }
    }

    @Override
    public final RouteData getRouteData() {
        Intent intent = this.intent;
        RouteData data = null;
        if (intent != null && intent.hasExtra("BUNDLE")) {

            GsonHelper gsonHelper = GsonHelper.getInstance();
            String bundleJson = intent.getStringExtra("BUNDLE");
            try {
                data = (RouteData) gsonHelper.fromJson(RouteData.class, bundleJson);
            } catch (Exception e) {
                // an unparsable bundle yields no route data
            }
            // verloop notifications are returned as parsed and skip the remapping, read-marking
            // and cancellation below.
            if (data != null && !data.getType().equals("verloop")) {
                // Template notification types carry their real route in destinationType; for
                // example, type timer_notification with destinationType product becomes type
                // product. With an empty destinationType, the template type is kept.
                if (("carousel".equals(data.getType())
                        || "timer_notification".equals(data.getType())
                        || "sticky_notification".equals(data.getType())
                        || "timer_notification_new".equals(data.getType())
                        || "grid_template_notification".equals(data.getType()))
                        && !TextUtils.isEmpty(data.getDestinationType())) {
                    data.setType(data.getDestinationType());
                }

                // These side effects run on every getRouteData call, so calling it again repeats
                // them.
                new NotificationRepository(activity).updateNotificationRead(data.getId());
                Context context = activity.getApplicationContext();
                AppPreferences.setNotificationIndicator(context, false);

                if(intent.hasExtra("com.fsn.nykaa.notificationId")) {
                    // Presence was checked first, so the default 0 comes back only if the extra is
                    // stored as something other than an int.
                    int notificationId = intent.getIntExtra("com.fsn.nykaa.notificationId", 0);

                    NotificationManager mNotifyMgr =
                            (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (mNotifyMgr != null) {
                        mNotifyMgr.cancel(notificationId);
                    }
                }
            }
        }
        return data;
    }

    @Override
    public final AbstractNavigatorActivity.DeeplinkSource getNavigator() {
        return AbstractNavigatorActivity.DeeplinkSource.NOTIFICATION;
    }


    @Override
    public final boolean isDirect() {
        return true;
    }

    @Override
    public final void startRouting() {
        proceed();
    }
}
