/*
 * Entry activity for general deep links that points to DeeplinkNavigatorActivity as its target and
 * supplies a DeeplinkRouter built from this activity and its intent.
 */
package com.fsn.nds.app.routes.deeplink.routers;

import com.fsn.nds.app.routes.deeplink.core.AbstractDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.core.DeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.navigators.DeeplinkNavigatorActivity;

public class DeeplinkRouterActivity extends AbstractRouterActivity<DeeplinkRouter> {
    @Override
    public final Class getTargetActivityClass() {
        return DeeplinkNavigatorActivity.class;
    }

    @Override
    public final DeeplinkRouter getRouter() {
        if (router == null) {
            return new DeeplinkRouter(this, getIntent(), null);
        } else {
            // Narrows the inherited router field to DeeplinkRouter.
            return (DeeplinkRouter) router;
        }
    }

}
