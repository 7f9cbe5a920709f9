/*
 * Entry activity for AF deep links that names the matching AF navigator activity as its target and
 * supplies an AFDeeplinkRouter built from its own intent.
 */
package com.fsn.nds.app.routes.deeplink.routers;

import com.fsn.nds.app.routes.deeplink.core.AFDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.core.AbstractDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.navigators.AFDeeplinkNavigatorActivity;

public class AFDeeplinkRouterActivity extends AbstractRouterActivity<AFDeeplinkRouter> {
    @Override
    public final Class getTargetActivityClass() {
        return AFDeeplinkNavigatorActivity.class;
    }

    @Override
    public final AFDeeplinkRouter getRouter() {
        if (router == null) {
            return new AFDeeplinkRouter(this, getIntent(), null);
        } else {
            // The cast narrows the inherited router field to this class's router type.
            return (AFDeeplinkRouter) router;
        }
    }

}
