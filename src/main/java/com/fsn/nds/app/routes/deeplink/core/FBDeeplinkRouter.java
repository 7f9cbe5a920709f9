/*
 * Routes an app link: startRouting parses the intent's data URI into routeData and then proceeds.
 * getTargetUri reports the link's target, preferring target_url from the app-link bundle over the
 * intent data. When the intent is null, startRouting returns without calling proceed. prepareRoute
 * hands the route to the base preparation.
 */
package com.fsn.nds.app.routes.deeplink.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nds.app.analytics.AttributionListener;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity;

public class FBDeeplinkRouter extends UriDataHandler {

    public FBDeeplinkRouter(AppCompatActivity activity, Intent context, EventTracker.PageType currentPage) {
        super(activity, context, currentPage);
    }

    @Override
    public final void prepareRoute(RouteData routeData) {
        super.prepareRoute(routeData);

        new Handler().postDelayed(() -> {
        }, 3000L);

        AttributionListener.attributionLiveData.observe(activity, resultMap -> {
        });
    }

    /**
     * Uses "target_url" from the "al_applink_data" extra first, then the intent data. Returns null
     * when neither exists. intent must be non-null here.
     */
    @Override
    public final Uri getTargetUri() {
        Intent intent = this.intent;
        Bundle appLinkData = intent.getBundleExtra("al_applink_data");
        Uri result = null;

        if (appLinkData != null) {
            String targetUrl = appLinkData.getString("target_url");
            // Uri.parse does no validation, so any non-null target_url string yields a Uri.
            if (targetUrl != null)
                result = Uri.parse(targetUrl);
        }

        if (result == null)
            result = intent.getData();
        return result;
    }

    /**
     * Stays null until startRouting finds a data URI on the intent.
     */
    public RouteData routeData;

    @Override
    public final RouteData getRouteData() {
        return routeData;
    }

    @Override
    public final AbstractNavigatorActivity.DeeplinkSource getNavigator() {
        return AbstractNavigatorActivity.DeeplinkSource.FB_DEEP_LINK;
    }

    @Override
    public final void startRouting() {
        if (intent != null) {
            Uri deepLink = intent.getData();
            // Without a data URI, routeData keeps its previous value (null on the first run), and
            // proceed still runs.
            if (deepLink != null)
                this.routeData = UriDataHandler.buildRouteData(deepLink);
            proceed();
        }
    }

}
