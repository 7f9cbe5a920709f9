/*
 * Marker interface that declares no methods.
 */
package com.cashfree.pg.image_caching;

public interface ImageCacheMarker {
}
