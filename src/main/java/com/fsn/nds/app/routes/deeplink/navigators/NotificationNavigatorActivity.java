/*
 * Navigator screen for notifications. getRouter goes through getRoute, which builds the router
 * around getActivity(). A subclass can change that activity by overriding getActivity, or add to
 * the router by overriding getRouter.
 */
package com.fsn.nds.app.routes.deeplink.navigators;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig;
import com.fsn.nds.app.routes.deeplink.core.NotificationRouter;

public class NotificationNavigatorActivity extends AbstractNavigatorActivity<NotificationRouter> {

    @Override
    public NotificationRouter getRouter() {
        return getRoute();
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    public NotificationRouter getRoute() {
        if (router == null) {
            // Uses getActivity() instead of this, so a subclass's override decides which activity
            // the router is built around.
            return new NotificationRouter(getActivity(), getIntent(), null);
        } else {
            return router;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only passes the new intent to the superclass; the router keeps the intent it was built
        // with.
        super.onNewIntent(intent);

    }

    @Override
    public void showErrorLandingPage(EmptyScreenConfig.Item loginGuestUserEmptyState) {

    }
}
