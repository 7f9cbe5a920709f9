/*
 * Receives either the fetched image bytes or a failure notice with no arguments.
 */
package com.cashfree.pg.image_caching;

public interface ImageFetchListener {
    void onImageFetchSuccess(byte[] imageBytes);
    void onImageFetchFailure();
}
