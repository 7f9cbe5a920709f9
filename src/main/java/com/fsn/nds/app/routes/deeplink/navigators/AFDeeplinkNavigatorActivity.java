/*
 * Navigator screen for AF deep links that supplies its own AFDeeplinkRouter to the shared
 * navigator flow; it inherits the base routing and finish behaviour and turns error landing pages
 * into a no-op.
 */
package com.fsn.nds.app.routes.deeplink.navigators;

import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig;
import com.fsn.nds.app.routes.deeplink.core.AFDeeplinkRouter;

public class AFDeeplinkNavigatorActivity extends AbstractNavigatorActivity<AFDeeplinkRouter> {

    @Override
    public AFDeeplinkRouter getRouter() {
        // While router is unset, each call builds a fresh router from this activity and its
        // intent; onCreate stores the first one.
        if (router == null) {
            return new AFDeeplinkRouter(this, getIntent(), null);
        } else {
            return router;
        }
    }

    @Override
    public void showErrorLandingPage(EmptyScreenConfig.Item loginGuestUserEmptyState) {
    }
}
