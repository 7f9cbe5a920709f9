/*
 * Acts as both an RxJava Predicate and Consumer over a NdnCarouselView, reading the carousel's
 * flags, pending set and items without changing them. test filters values by the kind chosen at
 * construction. accept turns a carousel position into an "adplatform:impressionsv2" event sent to
 * the carousel's visitListener.
 */
package com.evleno.ndn_sdk.view.widgets;

import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ProductTile;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.json.JSONObject;

public final class CarouselItemHandler implements Predicate, Consumer {
    public final NdnCarouselView carousel;
    /**
     * Affects only test. accept ignores kind and always treats its value as an Integer position.
     */
    public final int kind;

    public CarouselItemHandler(NdnCarouselView carouselView, int kind) {
        this.kind = kind;
        carousel = carouselView;
    }

    // kind 0 filters timer ticks, any other kind filters carousel positions not yet tracked
    @Override
    public boolean test(Object value) {

        switch (this.kind) {
            case 0:
                // Kind 0 ignores the value and lets it through only while the carousel is both
                // started and attached.
                return carousel.started && carousel.attached;
            default:
                // Other kinds expect an Integer value. -1 and positions already in
                // pendingViews are dropped, and this method never adds to pendingViews.
                Integer position = (Integer) value;
                return position.intValue() != -1 && !carousel.pendingViews.contains(position)
                        && carousel.attached && carousel.started;

        }
    }

    // sends the impression for a non-video carousel item
    @Override
    public void accept(Object value) {
        Integer carouselPosition = (Integer) value;
        // Nothing is sent for position -1, a missing listener or missing carouselData. The nested
        // check also requires the position to be below the item count, the parameters to be
        // non-null, and an ad type other than "video" (case-insensitive).
        if (carouselPosition.intValue() != -1 && carousel.visitListener != null && carousel.carouselData != null) {
            if (carousel.carouselItems != null && carousel.carouselItems.size() > carouselPosition.intValue()
                    && carousel.carouselItems.get(carouselPosition).getParameters() != null
                    && !"video".equalsIgnoreCase(carousel.carouselItems.get(carouselPosition).getParameters().getAdType())) {
                final ProductTile productTile = carousel.carouselItems.get(carouselPosition);
                JSONObject pushJson = productTile != null ? productTile.rawJson : new JSONObject();
                String categories = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getCategories() : "";
                String tileId = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getTileId() : "";
                // The tracking data takes the wid from the item, the index from carouselData and
                // the position as given. The empty-string and new-JSONObject fallbacks apply only
                // when the tile or its parameters are null.
                carousel.visitListener.onViewedOrClicked("adplatform:impressionsv2", new NdnImpressionTrackingData(carousel.carouselData, carousel.carouselItems.get(carouselPosition.intValue()).getWid(), tileId, carousel.carouselData.index, carouselPosition.intValue(), productTile != null ? productTile.getTransactionId() : "", categories, pushJson, productTile));
            }
        }
    }


}
