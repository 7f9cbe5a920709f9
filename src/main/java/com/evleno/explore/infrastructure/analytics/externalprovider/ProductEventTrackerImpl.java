/*
 * Turns product interactions into analytics events. Each public method picks an
 * AnalyticsEvent.EventType and delegates to trackEvent. trackEvent packs the product id and name
 * into AnalyticsParams, wraps the resulting properties in an AnalyticsEvent and sends it on an
 * RxEventBus. The class keeps no state, so the calls can come in any order.
 */
package com.evleno.explore.infrastructure.analytics.externalprovider;

import com.evleno.explore.infrastructure.analytics.AnalyticsEvent;
import com.evleno.explore.infrastructure.analytics.AnalyticsParams;
import com.evleno.explore.infrastructure.events.provider.RxEventBus;

public final class ProductEventTrackerImpl implements ProductEventTracker {
    public static void trackEvent(AnalyticsEvent.EventType eventType, String productId, String productName) {
        AnalyticsParams params = AnalyticsParams.create();
        // Only the id and name are known here, so the other three product fields are passed as
        // null.
        params.addProductParams(productId,null, productName, null, null);
        AnalyticsEvent event = new AnalyticsEvent(eventType, params.properties);
        // A new RxEventBus object is created for each event rather than kept in a field.
        new RxEventBus().send(event);
    }

    @Override
    public final void addToWishList(String productId, String productName) {
        trackEvent(AnalyticsEvent.EventType.ProductAddToWishListEvent, productId, productName);
    }

    public final void addToCart(String productId, String productName) {
        trackEvent(AnalyticsEvent.EventType.ProductAddToCartEvent, productId, productName);
    }

    public final void notifyMe(String productId, String productName) {
        trackEvent(AnalyticsEvent.EventType.ProductNotifyEvent, productId, productName);
    }

    public final void productViewed(String productId, String productName) {
        trackEvent(AnalyticsEvent.EventType.ProductViewedEvent, productId, productName);
    }


}
