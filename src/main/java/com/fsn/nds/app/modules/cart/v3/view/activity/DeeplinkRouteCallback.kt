/*
 * Receives deeplink routing results for the activity. Success does nothing, while a failed route
 * of type "goback" presses back and one of type "reload" calls retry; null data and other types
 * are ignored.
 */
package com.fsn.nds.app.modules.cart.v3.view.activity

import com.fsn.nds.app.objects.RouteData
import com.fsn.nds.app.routes.deeplink.core.RouteListener

class DeeplinkRouteCallback(val activity: NfsComposeBaseActivity) : RouteListener<RouteData> {

    override fun onRouteSuccess(routeData: RouteData, success: Boolean) {
        // Nothing to do once routing succeeds.
    }

    override fun onRouteFailed(data: RouteData?) {
        if (data != null){
            when (data.type) {
                "goback" -> activity.onBackPressedDispatcher.onBackPressed()
                "reload" -> activity.retry()
            }
        }
    }
}
