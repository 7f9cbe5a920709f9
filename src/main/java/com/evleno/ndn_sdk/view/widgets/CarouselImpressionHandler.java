/*
 * Lets one object act as an RxJava filter and consumer for carousel impression tracking, reading
 * shared state from the carousel it holds. The kind chosen at construction picks which filter test
 * applies. accept turns a tile position into tracking data and reports it to the carousel's visit
 * listener.
 */
package com.evleno.ndn_sdk.view.widgets;

import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ProductTile;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;

import org.json.JSONObject;

public final class CarouselImpressionHandler implements Predicate, Consumer {
    public final NdnCarouselViewV2 carousel;
    /**
     * A value of 0 makes test treat its input as a tile position. Any other value treats the input
     * as a timer tick and checks only the carousel's state.
     */
    public final int kind;


    public CarouselImpressionHandler(NdnCarouselViewV2 ndnCarouselViewV2, int kind) {
        this.kind = kind;
        this.carousel = ndnCarouselViewV2;
    }

    @Override
    public final boolean test(Object obj) {
        boolean passes = true;
        switch (this.kind) {
            case 0: {
                Integer position = (Integer) obj;
                // Only positions not yet tracked while the carousel is ready and visible
                if (position.intValue() == -1 || this.carousel.cachedItems.contains(position) || !this.carousel.isAttached || !this.carousel.isStarted) {
                    passes = false;
                }
                return passes;
            }
            default: {
                // The tick value itself is never read. The result depends only on the carousel
                // being both started and attached.
                Long tick = (Long) obj;
                if (!this.carousel.isStarted || !this.carousel.isAttached) {
                    passes = false;
                }
                return passes;
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        Integer position = (Integer) obj;
        // Nothing is reported for position -1, or when there is no listener or carousel data. An
        // index at or past the end of the item list is also skipped, so position 5 with 5 items
        // sends nothing.
        if (position.intValue() != -1 && this.carousel.visitListener != null && this.carousel.carouselData != null) {
            List items = this.carousel.items;
            if (items != null && items.size() > position.intValue()) {
                ProductTile productTile = this.carousel.items.get(position);
                // A null tile is still reported, with empty strings for its ids and categories and
                // a fresh empty JSON object.
                JSONObject jSONObject = productTile != null ? productTile.rawJson : new JSONObject();
                ImpressionCallback callback = this.carousel.visitListener;
                NdnImpressionTrackingData data = new NdnImpressionTrackingData(this.carousel.carouselData,
                        productTile != null ? productTile.getWid() : "",
                        productTile != null && productTile.getParameters() != null ? productTile.getParameters().getTileId() : "",
                        this.carousel.carouselData.index, position.intValue(),
                        productTile != null ? productTile.getTransactionId() : "",
                        productTile != null && productTile.getParameters() != null ? productTile.getParameters().getCategories() : "",
                        jSONObject, productTile);
                callback.onViewedOrClicked("adplatform:impressionsv2", data);
            }
        }
    }
}
