/*
 * Immutable wrapper that passes an API key string around as a typed value.
 */
package com.evleno.explore.infrastructure.api;

public final class ExploreApiKey {
    public final String value;

    public ExploreApiKey(String value) {
        this.value = value;
    }
}
