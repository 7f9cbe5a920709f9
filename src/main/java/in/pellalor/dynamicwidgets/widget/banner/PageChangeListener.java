/*
 * Reacts to a page change in the banner pager by marking the new page in the indicator and calling
 * clear on the component. It also restarts the auto-scroll countdown.
 */
package in.pellalor.dynamicwidgets.widget.banner;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public final class PageChangeListener implements RecyclerViewPager.a_2 {
    public final BannerView bannerView;

    public PageChangeListener(BannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final void a() {
        int currentPage = bannerView.viewPager.getActualCurrentPosition();
        bannerView.indicatorAdapter.selectedPosition = currentPage;
        bannerView.indicatorAdapter.notifyDataSetChanged();
        bannerView.component.clear();
        // Removing before reposting keeps at most one pending auto-scroll callback, and the full
        // getAutoScrollTime delay restarts from this page change.
        if (bannerView.viewPager != null && bannerView.autoScrollRunnable != null) {
            bannerView.viewPager.removeCallbacks(bannerView.autoScrollRunnable);
            bannerView.viewPager.postDelayed(bannerView.autoScrollRunnable, bannerView.getAutoScrollTime());
        }
    }
}
