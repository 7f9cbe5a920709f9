/*
 * Router that reports the BRANCH_DEEP_LINK source and parses no route data of its own: it is
 * direct and calls proceed as soon as startRouting runs, leaving the rest to the base class.
 */
package com.fsn.nds.app.routes.deeplink.core;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity;

public class DeeplinkRouter extends AbstractDeeplinkRouter {
    @Override
    public final AbstractNavigatorActivity.DeeplinkSource getNavigator() {
        return AbstractNavigatorActivity.DeeplinkSource.BRANCH_DEEP_LINK;
    }

    public DeeplinkRouter(AppCompatActivity activity, Intent context, EventTracker.PageType currentPage) {
        super(activity, context, currentPage);
    }

    @Override
    public final RouteData getRouteData() {
        // Always null; no route is read from the intent here.
        return null;
    }

    @Override
    public final boolean isDirect() {
        return true;
    }

    @Override
    public final void startRouting() {
        this.proceed();
    }
}
