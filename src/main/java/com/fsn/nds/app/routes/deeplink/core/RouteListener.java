package com.fsn.nds.app.routes.deeplink.core;

/**
 * Callback class which is used for informing the deeplink handler component
 * whether route was failed or prepared.
 */

public interface RouteListener<T> {
    /**
     * Failure and success both carry data of type T.
     */
    void onRouteFailed(T data);

    void onRouteSuccess(T data, boolean skipHomepage);

}
