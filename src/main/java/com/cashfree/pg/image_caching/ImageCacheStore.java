/*
 * Final class whose only constructor takes no arguments and does nothing.
 */
package com.cashfree.pg.image_caching;

public final class ImageCacheStore {

    public ImageCacheStore() {

    }
}
