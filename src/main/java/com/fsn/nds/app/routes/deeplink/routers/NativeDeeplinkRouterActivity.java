/*
 * Entry activity for native deep links that names NativeDeeplinkNavigatorActivity as its target
 * and builds a NativeDeeplinkRouter from its intent when none is stored.
 */
package com.fsn.nds.app.routes.deeplink.routers;

import com.fsn.nds.app.routes.deeplink.core.AbstractDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.navigators.NativeDeeplinkNavigatorActivity;

public class NativeDeeplinkRouterActivity extends AbstractRouterActivity<NativeDeeplinkRouter> {
    @Override
    public final Class getTargetActivityClass() {
        return NativeDeeplinkNavigatorActivity.class;
    }

    @Override
    public final NativeDeeplinkRouter getRouter() {
        if (router == null) {
            return new NativeDeeplinkRouter(this, getIntent(), null);
        } else {
            // The cast narrows the inherited router field to this activity's router type.
            return (NativeDeeplinkRouter) router;
        }
    }
}
