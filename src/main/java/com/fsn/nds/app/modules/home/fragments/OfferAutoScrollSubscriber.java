/*
 * Moves the fragment's offer strip pager on by one page, with animation, each time the Long stream
 * emits, and wraps to the first page after the last; errors and completion do nothing.
 */
package com.fsn.nds.app.modules.home.fragments;

import androidx.viewpager2.widget.ViewPager2;

import io.reactivex.observers.DisposableObserver;

public final class OfferAutoScrollSubscriber extends DisposableObserver<Long> {
  public final DynamicHomeFragment fragment;

  public OfferAutoScrollSubscriber(DynamicHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onNext(Long aLong) {
    ViewPager2 pager = fragment.offerStripPager;
    // Ticks are skipped while the pager or its adapter is missing.
    if (pager != null && fragment.routeAdapter != null) {
      // With 3 items, page 1 goes to 2, while page 2 is not below 2 and so goes back to 0.
      pager.setCurrentItem(pager.getCurrentItem() < fragment.routeAdapter.getItemCount() - 1 ? fragment.offerStripPager.getCurrentItem() + 1 : 0, true);
    }
  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onComplete() {
  }
}
