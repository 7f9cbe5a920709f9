/*
 * Carries a route API response back to its router. Each outcome is first published on the router's
 * stateLiveData and then handed to dispatchRoute, with the original deeplink URL attached on
 * success and null passed on failure.
 */
package com.fsn.nds.app.routes.deeplink.core;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.RouteData;
import com.fsn.nds.app.objects.State;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

public final class RouteApiCallback extends ApiCallback {
    public final AbstractDeeplinkRouter router;
    public final String deeplinkUrl;

    public RouteApiCallback(AbstractDeeplinkRouter router, String deeplinkUrl) {
        this.router = router;
        this.deeplinkUrl = deeplinkUrl;
    }

    @Override
    public final void onSuccess(Object result) {
        RouteData routeData = (RouteData) result;
        router.stateLiveData.setValue(new State.Result<>(routeData));
        // The URL is set on the same object already published inside the Result state.
        routeData.setDeeplinkUrl(deeplinkUrl);
        router.dispatchRoute(routeData);
    }

    @Override
    public final void onError(ApiError error) {
        router.stateLiveData.setValue(new State.Error<>(ApiError.ensureNonNull(error).toException()));
        router.dispatchRoute(null /*fail*/);
    }
}
