/*
 * Handles two deep-link sources for the home activity captured at construction. As the Facebook
 * SDK's deferred app-link completion handler, it passes the fetched data to the activity on the UI
 * thread. As an RxJava consumer, it routes a link string through GoogleDeeplinkRouter.
 */
package com.fsn.nds.app.modules.home;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.applinks.AppLinkData;
import com.fsn.nds.app.routes.deeplink.core.GoogleDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.core.UriDataHandler;
import com.fsn.nds.infrastructure.CrashlyticsLog;

import io.reactivex.functions.Consumer;

public final class DeepLinkHandler implements AppLinkData.CompletionHandler, Consumer {
    public final DeferredAppLinkAwareHomeActivity activity;

    @Override
    public final void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        int mode = DeferredAppLinkAwareHomeActivity.DEFAULT_MODE;
        DeferredAppLinkAwareHomeActivity deferredAppLinkAwareHomeActivity = this.activity;
        deferredAppLinkAwareHomeActivity.getClass();
        // runOnUiThread runs the work at once if the caller is already on the UI thread, and posts
        // it otherwise. An exception thrown by this call goes to CrashlyticsLog instead of
        // propagating.
        try {
            deferredAppLinkAwareHomeActivity.runOnUiThread(new androidx.browser.trusted.c(26, deferredAppLinkAwareHomeActivity, appLinkData));
        } catch (Exception e) {
            CrashlyticsLog.recordException(e);
        }
    }

    @Override
    public final void accept(Object value) {
        String link = (String) value;
        int mode = DeferredAppLinkAwareHomeActivity.DEFAULT_MODE;
        DeferredAppLinkAwareHomeActivity deferredAppLinkAwareHomeActivity = this.activity;
        deferredAppLinkAwareHomeActivity.getClass();
        // Null or empty strings do nothing. The router is built from the activity's current intent
        // and page before the blank check, so a whitespace-only link such as " " builds a router
        // but never starts routing.
        if (!TextUtils.isEmpty(link)) {
            GoogleDeeplinkRouter googleDeeplinkRouter = new GoogleDeeplinkRouter(deferredAppLinkAwareHomeActivity, deferredAppLinkAwareHomeActivity.getIntent(), deferredAppLinkAwareHomeActivity.getCurrentPage());
            if (link != null && !kotlin.text.StringsKt.isBlank(link)) {
                // The parsed route data must be set before startRouting() is called.
                googleDeeplinkRouter.routeData = UriDataHandler.buildRouteData(Uri.parse(link));
                googleDeeplinkRouter.startRouting();
            }
        }
    }

    public DeepLinkHandler(DeferredAppLinkAwareHomeActivity deferredAppLinkAwareHomeActivity) {
        this.activity = deferredAppLinkAwareHomeActivity;
    }
}
