/*
 * Routes an AppsFlyer deeplink: startRouting starts the AppsFlyer SDK on the activity, and
 * attribution data arriving through the shared attribution LiveData, observed from the
 * constructor, is merged into the deeplink URI and parsed into routeData. applyDeeplinkParams ends
 * by calling proceed whether or not a usable deeplink arrived, so routing goes on with routeData
 * left null on missing or unparsable input.
 */
package com.fsn.nds.app.routes.deeplink.core;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.appsflyer.AppsFlyerLib;
import com.fsn.nds.AppUtils;
import com.fsn.nds.app.analytics.AttributionListener;
import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.routes.deeplink.navigators.AbstractNavigatorActivity;

import java.util.Map;

public class AFDeeplinkRouter extends UriDataHandler {

    public RouteData routeData;

    public AFDeeplinkRouter(AppCompatActivity activity, Intent context, EventTracker.PageType currentPage) {
        super(activity, context, currentPage);
        // The observer is bound to the activity's lifecycle, so updates stop once it is destroyed,
        // and each delivered map runs applyDeeplinkParams again.
        AttributionListener.attributionLiveData.observe(activity, attrs -> applyDeeplinkParams((Map) attrs));
    }

    /**
     * Rebuilds the AppsFlyer deeplink with the attribution parameters and resolves its route.
     */
    public final void applyDeeplinkParams(Map<String, String> attrs) {
        if(attrs != null && attrs.containsKey("deeplink_url")) {
            Uri deepLink = AppUtils.parseUriSafely(attrs.get("deeplink_url"),"af_dp");

            if(deepLink != null) {
                Uri.Builder updatedUriBuilder = deepLink.buildUpon();
                for(String key : attrs.keySet()) {
                    if(!"link".equals(key) && !"deeplink_url".equals(key)) {
                        updatedUriBuilder.appendQueryParameter(key, attrs.get(key));
                    }
                }
                deepLink = updatedUriBuilder.build();
                // Writing the rebuilt URI back to the intent lets later readers of the intent data
                // see the attribution parameters.
                if(intent != null) {
                    intent.setData(deepLink);
                }
                this.routeData = UriDataHandler.buildRouteData(deepLink);
            }
        }
        proceed();
    }

    @Override
    public final RouteData getRouteData() {
        return this.routeData;
    }

    @Override
    public final void startRouting() {
        if(activity != null) {
            AppsFlyerLib.getInstance().start(activity);
        }
    }

    @Override
    public final AbstractNavigatorActivity.DeeplinkSource getNavigator() {
        return AbstractNavigatorActivity.DeeplinkSource.AF_DEEP_LINK;
    }
}
