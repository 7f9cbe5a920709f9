/*
 * Declares the one wishlist-tracking call that callers reach through ProductEventTrackerHolder.
 */
package com.evleno.explore.infrastructure.analytics.externalprovider;

public interface ProductEventTracker {
    void addToWishList(String productId, String productName);
}
