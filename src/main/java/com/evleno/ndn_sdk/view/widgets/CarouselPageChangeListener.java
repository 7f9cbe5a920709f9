/*
 * Handles ViewPager2 page selections in a NdnCarouselView by moving the page indicator and
 * reporting an impression for the newly selected item. The scroll callbacks only call the base
 * class, so all the work happens in onPageSelected. That method reads the carousel's items,
 * listener, carouselData and pageType and changes nothing but the indicator's selection.
 */
package com.evleno.ndn_sdk.view.widgets;

import androidx.viewpager2.widget.ViewPager2;

import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.ProductTile;

import org.json.JSONObject;

public final class CarouselPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final NdnCarouselView carousel;

    public CarouselPageChangeListener(NdnCarouselView carouselView) {
        carousel = carouselView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // The indicator follows viewPager.getCurrentItem() rather than the position argument. It
        // is updated before the video check, so video pages still move it.
        carousel.pageIndicator.setSelectedPosition(carousel.viewPager.getCurrentItem());

        if (carousel.carouselItems != null && carousel.carouselItems.size() > position
                && carousel.carouselItems.get(position).getParameters() != null
                && "video".equalsIgnoreCase(carousel.carouselItems.get(position).getParameters().getAdType())) {
            // Video items report no impression from here; only the indicator changes.
            return;
        }

        if (carousel.visitListener != null && carousel.carouselData != null) {
            // A position of -1 or past the end of the list gives a null tile. The event is still
            // sent, with empty wid, transaction id, tile id and categories plus a new JSONObject.
            final ProductTile productTile = position != -1 && carousel.carouselItems != null && carousel.carouselItems.size() > position ? carousel.carouselItems.get(position) : null;
            String wid = productTile != null ? productTile.getWid() : "";
            String tranxId = productTile != null ? productTile.getTransactionId() : "";
            String tileId = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getTileId() : "";
            JSONObject pushJson = productTile != null ? productTile.rawJson : new JSONObject();
            String categories = productTile != null && productTile.getParameters() != null ? productTile.getParameters().getCategories() : "";
            carousel.visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(carousel.carouselData, wid, tileId, carousel.carouselData.index, position, tranxId, categories, pushJson, productTile));
            // A second "home:impressions" event with the same data is sent only when
            // AppConfig2.storeType equals the store type checked here and pageType is exactly
            // "app-homepage" (case-sensitive).
            if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "app-homepage".equals(carousel.pageType))
                carousel.visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(carousel.carouselData, wid, tileId, carousel.carouselData.index, position, tranxId, categories, pushJson, productTile));
        }
    }


}
