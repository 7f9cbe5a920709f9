/*
 * Routes a deeplink delivered as the launching intent's data URI. getRouteData parses that URI on
 * every call and falls back to an empty RouteData when there is no intent or no data. The public
 * enabled flag decides isDirect, and the optional filter can stop routing before proceed.
 */
package com.fsn.nds.app.routes.deeplink.core;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity;
import com.fsn.nds.app.utils.collection.ElementPredicate;

public class NativeDeeplinkRouter extends UriDataHandler {
    /**
     * Defaults to false, so the router is not direct until a caller sets it.
     */
    public boolean enabled;
    public ElementPredicate filter;

    public NativeDeeplinkRouter(AppCompatActivity activity, Intent context, EventTracker.PageType currentPage) {
        super(activity, context, currentPage);
    }

    @Override
    public final RouteData getRouteData() {
        // A fresh object is built on each call; a carousel link makes buildRouteData return null
        // instead.
        RouteData routeData = new RouteData();
        if (intent != null && intent.getData() != null)
            routeData = UriDataHandler.buildRouteData(intent.getData());
        return routeData;
    }

    @Override
    public final boolean isDirect() {
        return enabled;
    }

    @Override
    public final void startRouting() {
        // routes rejected by the filter are prepared without proceeding
        if (filter != null) {
            RouteData routeData = getRouteData();
            if (!filter.test(routeData)) {
                prepareRoute(routeData);
                return;
            }
        }
        proceed();
    }

    @Override
    public AbstractNavigatorActivity.DeeplinkSource getNavigator() {
        return AbstractNavigatorActivity.DeeplinkSource.NATIVE_DEEP_LINK;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


}
