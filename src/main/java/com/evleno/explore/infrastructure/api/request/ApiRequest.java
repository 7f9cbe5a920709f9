package com.evleno.explore.infrastructure.api.request;

/**
 * Marker shared by the request builders. It declares nothing, so each class supplies its own
 * toQueryMap where one exists.
 */
public interface ApiRequest {
    // marker interface, no members
}
