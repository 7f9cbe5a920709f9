/*
 * Base for the navigator activities that drive a deep-link router and close themselves once
 * routing ends. onCreate gets the router from the subclass's getRouter, sets it to use the home
 * stack and to report back to this activity, and stores it before the splash superclass is
 * created. launchActivity then starts routing. A success tracks the app launch and finishes; a
 * failure tells the router and finishes. An OK result from the notification inbox request makes
 * the router resolve the route again, and the activity stays open.
 */
package com.fsn.nds.app.routes.deeplink.navigators;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fsn.nds.app.analytics.tracker.provider.TrackerProvider;
import com.fsn.nds.app.analytics.tracker.provider.common.CommonAnalyticsTracker;
import com.fsn.nds.app.objects.RemoteConfig.EmptyScreenConfig;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.routes.deeplink.core.AbstractDeeplinkRouter;
import com.fsn.nds.app.routes.deeplink.core.RouteListener;
import com.fsn.nds.app.routes.deeplink.core.RouterHolder;
import com.fsn.nds.app.splash.SplashScreenActivityV2;

public abstract class AbstractNavigatorActivity<R extends AbstractDeeplinkRouter>
        extends SplashScreenActivityV2 implements RouterHolder<R>, RouteListener<RouteData> {

    /**
     * Request code that onActivityResult checks to decide whether to resolve the route again.
     */
    public static final int NOTIFICATION_INBOX_ROUTE = 678;

    /**
     * Set in onCreate and shared with subclasses, whose getRouter returns it once set.
     */
    R router;

    @Override
    public abstract R getRouter();

    @Override
    public void launchActivity() {
        // Assumes onCreate has already set router, since it is used here without a null check.
        router.startRouting();
    }

    public enum DeeplinkSource {
        NOTIFICATION,
        BRANCH_DEEP_LINK,
        NATIVE_DEEP_LINK,
        AF_DEEP_LINK,
        FB_DEEP_LINK,
        OFFER,
        CLEVER_TAP_NATIVE_DISPLAY,
        HOME_DEEP_LINK,
        GOOGLE_DEEP_LINK,
        IN_APP_NOTIFICATION
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (router != null) {
            boolean isResultHandled = false;

            // Example: request 678 with RESULT_OK re-resolves and returns early; request 678 with
            // RESULT_CANCELED, or any other request, falls through to finish.
            if (resultCode == Activity.RESULT_OK && requestCode == NOTIFICATION_INBOX_ROUTE) {
                router.resolveRoute();
                isResultHandled = true;
            }

            if (isResultHandled) {
                return;
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These three steps run before super.onCreate, so the router is already configured before
        // any later launchActivity call.
        router = getRouter();
        router.homeStackEnabled = true;
        router.routeListener = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showErrorLandingPage(EmptyScreenConfig.Item errorState) {

    }

    @Override
    public void trackAppLaunch(@Nullable RouteData routeData) {
        // Skips tracking when there is no route data or no tracker; otherwise it assumes the
        // tracker is a CommonAnalyticsTracker.
        if (routeData != null && TrackerProvider.INSTANCE.getTracker() != null) {
            ((CommonAnalyticsTracker) TrackerProvider.INSTANCE.getTracker()).trackAppLaunch(routeData.getDeeplinkUrl());
        }
    }

    @Override
    public void onRouteFailed(@Nullable RouteData routeData) {
        // With no router set, the failure is ignored and the activity stays open.
        if (router != null) {
            router.onRouteFailure();
            finish();
        }
    }

    @Override
    public void onRouteSuccess(@NonNull RouteData routeData, boolean isOverwritten) {
        trackAppLaunch(routeData);
        finish();
    }
}
