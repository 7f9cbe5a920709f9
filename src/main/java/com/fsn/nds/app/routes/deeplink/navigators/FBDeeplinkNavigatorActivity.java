/*
 * Navigator screen for FB deep links that supplies an FBDeeplinkRouter and, unlike the other
 * navigators, does nothing when a route fails.
 */
package com.fsn.nds.app.routes.deeplink.navigators;

import androidx.annotation.Nullable;

import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.routes.deeplink.core.FBDeeplinkRouter;

public class FBDeeplinkNavigatorActivity extends AbstractNavigatorActivity<FBDeeplinkRouter> {

    @Override
    public FBDeeplinkRouter getRouter() {
        if (router == null) {
            return new FBDeeplinkRouter(this, getIntent(), null);
        } else {
            return router;
        }
    }

    /**
     * Empty override: a failed route neither calls the router's onRouteFailure nor finishes this
     * activity.
     */
    @Override
    public void onRouteFailed(@Nullable RouteData routeData) {

    }

    @Override
    public void showErrorLandingPage(EmptyScreenConfig.Item loginGuestUserEmptyState) {

    }
}
