/*
 * Entry activity for push notifications. It targets the notification navigator, builds a
 * NotificationRouter from its intent, and always reports that push extras are present. When a
 * notification click is tracked, it first reports the click to CleverTap using the remote-message
 * bundle from the intent. It then runs the inherited tracking.
 */
package com.fsn.nds.app.routes.deeplink.routers;

import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.fsn.nds.app.routes.deeplink.core.AbstractDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.core.NotificationRouter;
import com.fsn.nds.app.routes.deeplink.navigators.NotificationNavigatorActivity;
import com.fsn.nds.infrastructure.CrashlyticsLog;

public class NotificationRouterActivity extends AbstractRouterActivity<NotificationRouter> {

    @Override
    public final void trackNotificationClick() {
        // A CleverTap report happens only when a default instance exists and the intent carries a
        // BUNDLE_REMOTE_MSG bundle; any throwable is recorded to Crashlytics and not rethrown.
        try {
            CleverTapAPI instance = CleverTapAPI.getDefaultInstance(this, null);
            if (instance != null && getIntent().getBundleExtra("BUNDLE_REMOTE_MSG") != null) {
                Bundle bundle = getIntent().getBundleExtra("BUNDLE_REMOTE_MSG");
                instance.pushNotificationClickedEvent(bundle);
            }
        } catch (Throwable t) {
            CrashlyticsLog.recordException(t);
        }
        // Runs whether or not the CleverTap report succeeded or threw.
        super.trackNotificationClick();
    }

    @Override
    public final Class getTargetActivityClass() {
        return NotificationNavigatorActivity.class;
    }

    @Override
    public final NotificationRouter getRouter() {
        if (router == null) {
            return new NotificationRouter(this, getIntent(), null);
        } else {
            return (NotificationRouter) router;
        }
    }

    @Override
    public final boolean hasPushNotificationExtras() {
        // Returns true without reading the intent.
        return true;
    }
}
