/*
 * Entry activity for FB deep links that targets the FB navigator, supplies an FBDeeplinkRouter and
 * makes route failure a final no-op.
 */
package com.fsn.nds.app.routes.deeplink.routers;

import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.routes.deeplink.core.AbstractDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.core.FBDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.navigators.FBDeeplinkNavigatorActivity;

public class FBDeeplinkRouterActivity extends AbstractRouterActivity<FBDeeplinkRouter> {
    @Override
    public final Class getTargetActivityClass() {
        return FBDeeplinkNavigatorActivity.class;
    }

    @Override
    public final FBDeeplinkRouter getRouter() {
        if (router == null) {
            return new FBDeeplinkRouter(this, getIntent(), null);
        } else {
            return (FBDeeplinkRouter) router;
        }
    }

    /**
     * Final and empty, so a failed route here triggers nothing and no subclass can change that.
     */
    @Override
    public final void onRouteFailed(RouteData routeData) {

    }
}
