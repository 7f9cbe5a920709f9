/*
 * Adapts the library banner carousel to home components. The view takes its auto-scroll delay from
 * the component and restarts scrolling when reattached. The nested adapter loads each item's image
 * sized to one column, or shows a position-based placeholder instead.
 */
package com.fsn.nds.app.modules.home.dynamichomepage.core.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.dynamichomepage.core.PlaceholderImagePicker;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent;
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeItem;
import com.fsn.nds.infrastructure.imageloader.ImageLoaderHolder;
import com.evleno.explore.view.widget.storyprogress.TaskRunnable;

import in.pellalor.dynamicwidgets.listener.WidgetActionListener;
import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.widget.banner.BannerView;
import in.pellalor.dynamicwidgets.widget.banner.adapter.BannerAdapter;

public class MyBannerView extends BannerView<HomeItem, HomeComponent> {
    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final MyBannerAdapter createAdapter(Context context) {
        return new MyBannerAdapter(context, this);
    }

    @Override
    public int getAutoScrollTime() {
        // Never below 3000 ms: an interval of 1500 gives 3000, and one of 5000 gives 5000. A zero
        // or negative interval also gives 3000, but isAutoScrollEnabled keeps it from being
        // scheduled on attach.
        return Math.max(getComponent().getAutoScrollInterval(), 3000);
    }

    public final boolean isAutoScrollEnabled() {
        return getComponent().getAutoScrollInterval() > 0;
    }

    @Override
    public final void onAttachedToWindow() {
        // To have previously stopped auto scroll working after reattaching to screen
        super.onAttachedToWindow();
        if (isAutoScrollEnabled()) {
            if (autoScrollRunnable == null) {
                autoScrollRunnable = new TaskRunnable(this, 1);
            }
            // Removing any pending post first leaves at most one scheduled run of this runnable,
            // even if attach happens twice.
            viewPager.removeCallbacks(autoScrollRunnable);
            viewPager.postDelayed(autoScrollRunnable, getAutoScrollTime());
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        viewPager.removeCallbacks(autoScrollRunnable);
        // Clearing the field makes the next attach build a fresh runnable.
        autoScrollRunnable = null;
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing when the layout has no card_view child.
     */
    public void setCardElevaion(float elevation) {
        CardView cardView = (CardView) this.findViewById(R.id.card_view);
        if (cardView != null)
            cardView.setCardElevation(elevation);
    }

    public static final class MyBannerAdapter extends
            BannerAdapter<HomeItem, HomeComponent> {
        /**
         * Gives the placeholder drawable for a position, used by both branches of bindItem.
         */
        public final PlaceholderImagePicker imageHelper = new PlaceholderImagePicker();

        public MyBannerAdapter(Context context, WidgetActionListener listener) {
            super(context, listener);
        }

        @Override
        public final void bindItem(BannerViewHolder holder, WidgetItem item, int position) {
            HomeItem widgetItem = (HomeItem) item;
            // Items with no label skip the network image and show only the placeholder.
            if (!TextUtils.isEmpty(widgetItem.getLabel())) {
                int columnCount = ((HomeComponent) dataSource).getColumnCount();
                // Width of one column; the height follows the item's ratio
                int width = AppUtils.screenWidth / (columnCount > 0 ? columnCount : 1);
                // On a 1080 px screen with 2 columns the width is 540, and a value of 1.5 gives a
                // height of 810. The same placeholder serves both while loading and on failure.
                int height = (int) (width * widgetItem.getValue());
                ImageLoaderHolder.getImageLoader()
                        .loadWithSize(holder.image,
                                widgetItem.getImageUrlForSize(width, height),
                                imageHelper.placeholderAt(position),
                                imageHelper.placeholderAt(position));
            } else {
                ImageLoaderHolder.getImageLoader().loadResource(holder.image,
                        imageHelper.placeholderAt(position));
            }
        }
    }
}
