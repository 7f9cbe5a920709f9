/*
 * Marker type implemented by QueryImageUrlTransformer; it declares no methods.
 */
package com.evleno.explore.infrastructure.imagetransformer;

public interface ImageUrlTransformer {
}
