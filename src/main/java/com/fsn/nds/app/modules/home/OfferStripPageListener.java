package com.fsn.nds.app.modules.home;

import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nds.app.objects.RemoteConfig.OfferStrip;
import com.fsn.nds.app.utils.RoundedRectanglePageIndicatorAdapter;

/**
 * Keeps the page indicator in step with the offer strip pager and calls scheduleAutoScroll again on
 * every page change.
 */
public final class OfferStripPageListener extends ViewPager2.OnPageChangeCallback {
    public final AbstractHomeFragment fragment;
    public final RoundedRectanglePageIndicatorAdapter adapter;
    public final OfferStrip offerStrip;

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        this.adapter.setSelectedPosition(position);
        this.adapter.notifyDataSetChanged();
        // Runs for swipes and for programmatic page changes alike, so each auto-scroll step also
        // calls scheduleAutoScroll again.
        int autoScrollInterval = this.offerStrip.getAutoScrollInterval();
        this.fragment.scheduleAutoScroll(autoScrollInterval);
    }

    public OfferStripPageListener(AbstractHomeFragment fragment, RoundedRectanglePageIndicatorAdapter adapter, OfferStrip offerStrip) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.offerStrip = offerStrip;
    }
}
