/*
 * Navigator screen for general deep links that provides a DeeplinkRouter to the shared navigator
 * flow and keeps the base success, failure and activity-result handling unchanged.
 */
package com.fsn.nds.app.routes.deeplink.navigators;

import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig;
import com.fsn.nds.app.routes.deeplink.core.DeeplinkRouter;

public class DeeplinkNavigatorActivity extends AbstractNavigatorActivity<DeeplinkRouter> {
    @Override
    public DeeplinkRouter getRouter() {
        // Builds a new router only while none has been stored by onCreate.
        if (router == null) {
            return new DeeplinkRouter(this, getIntent(), null);
        } else {
            return router;
        }
    }

    @Override
    public void showErrorLandingPage(EmptyScreenConfig.Item loginGuestUserEmptyState) {

    }
}
