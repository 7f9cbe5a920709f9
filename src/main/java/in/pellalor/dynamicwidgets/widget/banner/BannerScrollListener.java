/*
 * When the banner pager stops scrolling, marks the page it settled on in the indicator dots and
 * calls clear on the banner's component.
 */
package in.pellalor.dynamicwidgets.widget.banner;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerScrollListener extends RecyclerView.OnScrollListener {
    public final BannerView bannerView;

    public BannerScrollListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once per settle rather than on
        // every scrolled frame.
        if (newState == 0) {
            int currentPage = bannerView.viewPager.getActualCurrentPosition();
            bannerView.indicatorAdapter.selectedPosition = currentPage;
            bannerView.indicatorAdapter.notifyDataSetChanged();
            // component is only set by setComponent, so an idle event before that call throws
            // NullPointerException here.
            bannerView.component.clear();
        }
    }
}
