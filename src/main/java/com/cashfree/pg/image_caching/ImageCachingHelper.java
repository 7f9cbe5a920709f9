/*
 * Final class with no members or behaviour of its own.
 */
package com.cashfree.pg.image_caching;

public final class ImageCachingHelper {
}
