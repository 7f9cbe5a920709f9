/*
 * Reacts to page changes in a carousel pager by syncing the page indicator and reporting page
 * impressions to the carousel's visit listener. The scroll callbacks only defer to the base class,
 * so page selection alone drives tracking. On each selection, video tiles are skipped and other
 * positions produce an impression event. One store type on the app homepage also gets a second
 * event built from the same values.
 */
package com.evleno.ndn_sdk.view.widgets;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ProductTile;

import org.json.JSONObject;

public final class CarouselV2PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final NdnCarouselViewV2 carousel;

    public CarouselV2PageChangeListener(NdnCarouselViewV2 ndnCarouselViewV2) {
        this.carousel = ndnCarouselViewV2;
    }

    /**
     * Scroll state and offsets play no part in tracking.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        View view = this.carousel.pageIndicator;
        // A hidden or gone indicator is left alone. It follows
        // the pager's current item, not `position`.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            this.carousel.pageIndicator.setCurrentPosition(this.carousel.viewPager.getCurrentItem(), false);
        }
        // Video-ad tiles return here, before any impression is sent. The indicator update above
        // still runs for them.
        if (this.carousel.items != null && this.carousel.items.size() > position && this.carousel.items.get(position).getParameters() != null && "video".equalsIgnoreCase(this.carousel.items.get(position).getParameters().getAdType())) {
            return;
        }
        if (this.carousel.visitListener != null && this.carousel.carouselData != null) {
            String str = "";
            ProductTile productTile = null;
            // If `position` is -1 or out of range, the tile stays null and an event is still sent with
            // empty strings and an empty JSON object.
            if (!(position == -1 || this.carousel.items == null || this.carousel.items.size() <= position)) {
                productTile = this.carousel.items.get(position);
            }
            String wid = productTile != null ? productTile.getWid() : str;
            String transactionId = productTile != null ? productTile.getTransactionId() : str;
            String tileId = (productTile == null || productTile.getParameters() == null) ? str : productTile.getParameters().getTileId();
            JSONObject jSONObject = productTile != null ? productTile.rawJson : new JSONObject();
            if (!(productTile == null || productTile.getParameters() == null)) {
                str = productTile.getParameters().getCategories();
            }
            // The carousel index comes from carouselData, while the position sent is the selected
            // page.
            this.carousel.visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(this.carousel.carouselData, wid, tileId, this.carousel.carouselData.index, position, transactionId, str, jSONObject, productTile));
            // The second event is sent only when the configured store type matches one specific
            // StoreType value and pageType is the homepage. It carries the same field values in
            // its own tracking-data object.
            if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(this.carousel.pageType)) {
                this.carousel.visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(this.carousel.carouselData, wid, tileId, this.carousel.carouselData.index, position, transactionId, str, jSONObject, productTile));
            }
        }
    }
}
