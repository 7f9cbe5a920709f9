/*
 * Moves the home fragment's offer strip pager forward one animated page on each emission of the
 * observed stream; completion and errors are ignored.
 */
package com.fsn.nds.app.modules.home;

import androidx.viewpager2.widget.ViewPager2;

public final class AutoScrollSubscriber extends io.reactivex.observers.DisposableObserver {
    public final AbstractHomeFragment fragment;

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object value) {
        Long tick = (Long) value;
        AbstractHomeFragment abstractHomeFragment = this.fragment;
        ViewPager2 viewPager2 = abstractHomeFragment.offerStripPager;
        // The adapter supplies the page count, so both must be non-null. With 4 items, page 2
        // moves to 3 and page 3 moves back to 0.
        if (viewPager2 != null && abstractHomeFragment.offerStripAdapter != null) {
            // Advance to the next page, wrapping around to the first after the last one
            viewPager2.setCurrentItem(viewPager2.getCurrentItem() < abstractHomeFragment.offerStripAdapter.getItemCount() - 1 ? abstractHomeFragment.offerStripPager.getCurrentItem() + 1 : 0, true);
        }
    }

    public AutoScrollSubscriber(AbstractHomeFragment abstractHomeFragment) {
        this.fragment = abstractHomeFragment;
    }
}
