/*
 * Wraps one RouteData value in an event object with a final field.
 */
package com.fsn.nds.app.events;

import com.fsn.nds.app.objects.RouteData;

public final class RouteEvent {
    public final RouteData routeData;

    public RouteEvent(final RouteData routeData) {
        this.routeData = routeData;
    }
}
