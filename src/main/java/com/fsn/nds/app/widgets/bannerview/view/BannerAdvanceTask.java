package com.fsn.nds.app.widgets.bannerview.view;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nds.databinding.PagerIndicatorBinding;

/**
 * Runnable whose behavior depends on mode. Mode 0 advances a BannerPagerView by one page and
 * schedules itself again.
 */
final public class BannerAdvanceTask implements Runnable {
    public final int mode;
    public final int pageCount;

    public final Object payload;

    public final long interval;

    @Override
    public final void run() {
        int i = this.mode;
        long l = this.interval;
        int j = this.pageCount;
        Object obj = this.payload;
        switch (i) {
            case 0:
                // Advance to the next page; wrapping back to the first page jumps without animation.
                BannerPagerView bannerPagerView = (BannerPagerView) obj;
                // pageCount must not be zero, or the modulo throws ArithmeticException. Example:
                // offset (current page) 4 with 5 pages gives (4+1)%5 = 0.
                int nextPage = (bannerPagerView.offset + 1) % j;
                bannerPagerView.offset = nextPage;
                PagerIndicatorBinding pagerIndicatorBinding = bannerPagerView.binding;
                if (pagerIndicatorBinding != null) {
                    ViewPager2 viewPager = pagerIndicatorBinding.pager;
                    if (nextPage == 0) {
                        viewPager.setCurrentItem(nextPage, false);
                    } else {
                        viewPager.setCurrentItem(nextPage);
                    }
                }
                Handler handler = bannerPagerView.handler;
                if (handler != null) {
                    // Reposting advanceTask keeps auto-scroll running. With no handler the
                    // cycle stops after this page.
                    handler.postDelayed(bannerPagerView.advanceTask, l);
                    return;
                }
                return;
            default:
                // kind 1: copy of exoplayer internals (VideoRendererEventListener.EventDispatcher dropped frames), run inside the library; no caller builds it
                return;
        }
    }

    /**
     * The first int is pageCount and the second is mode, which is the reverse of the field order.
     */
    public BannerAdvanceTask(int numPages, int kind, long delayMillis, Object target) {
        this.mode = kind;
        this.payload = target;
        this.pageCount = numPages;
        this.interval = delayMillis;
    }
}
