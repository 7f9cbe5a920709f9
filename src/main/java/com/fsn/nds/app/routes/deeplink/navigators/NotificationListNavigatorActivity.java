/*
 * Navigator for the notification list that reuses the notification router but closes the screen as
 * soon as that router reports back.
 */
package com.fsn.nds.app.routes.deeplink.navigators;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig;
import com.fsn.nds.app.routes.deeplink.core.NotificationRouter;

public class NotificationListNavigatorActivity extends NotificationNavigatorActivity {

    @Override
    public NotificationRouter getRouter() {
        // Stores the router itself and installs a callback that finishes on any boolean, true or
        // false.
        router = super.getRouter();
        router.booleanCallback = aBoolean -> finish();
        return router;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void showErrorLandingPage(EmptyScreenConfig.Item loginGuestUserEmptyState) {

    }
}
