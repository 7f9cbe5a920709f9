/*
 * Navigator screen for native deep links that hands a NativeDeeplinkRouter to the shared navigator
 * flow with no other changes to its behaviour.
 */
package com.fsn.nds.app.routes.deeplink.navigators;

import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig;
import com.fsn.nds.app.routes.deeplink.core.NativeDeeplinkRouter;

public class NativeDeeplinkNavigatorActivity extends AbstractNavigatorActivity<NativeDeeplinkRouter> {
    @Override
    public NativeDeeplinkRouter getRouter() {
        // Returns the stored router once onCreate has set it.
        if (router == null) {
            return new NativeDeeplinkRouter(this, getIntent(), null);
        } else {
            return router;
        }
    }

    @Override
    public void showErrorLandingPage(EmptyScreenConfig.Item loginGuestUserEmptyState) {

    }
}
