/*
 * Final class with no members that cannot be instantiated.
 */
package com.cashfree.pg.image_caching;

public final class ImageCacheDefaults {
    private ImageCacheDefaults() {}
}
