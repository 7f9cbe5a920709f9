/*
 * Keeps the zoom activity's state in step with the pager. On each page selection it marks that a
 * result must be returned, raises the highest page index seen, scrolls the thumbnail strip to the
 * new page and records whether a highlight page was reached. The other two callbacks do nothing.
 */
package com.fsn.nds.app.modules.pdp;

import androidx.viewpager.widget.ViewPager;

import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightData;

public final class ProductZoomPageListener implements ViewPager.OnPageChangeListener {
    public final ProductZoomActivity activity;

    public ProductZoomPageListener(ProductZoomActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        this.activity.resultRequired = true;
        // The highest index only grows; going back from page 5 to page 2 leaves it at 5.
        if (position > this.activity.maxScrolledImage) {
            ProductZoomActivity productZoomActivity = this.activity;
            productZoomActivity.maxScrolledImage = position;
        }
        this.activity.currentPosition = position;
        // The whole thumbnail list is redrawn so the old and new current thumbnails both update.
        this.activity.thumbnailAdapter.notifyDataSetChanged();
        this.activity.rImages.scrollToPosition(this.activity.currentPosition);
        if (!this.activity.seenHighlights && (this.activity.mediaList.get(position) instanceof ProductHighlightData)) {
            this.activity.seenHighlights = true;
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
