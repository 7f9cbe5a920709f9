/*
 * Forwards page selections from a ViewPager showing a MediaViewer to an optional
 * ProductMediaFragment.MediaPageListener. Scroll and scroll-state events are ignored.
 */
package com.fsn.nds.app.widgets;

import androidx.viewpager.widget.ViewPager;

import com.fsn.nds.app.modules.pdp.fragments.ProductMediaFragment;

public final class MediaPageChangeListener implements ViewPager.OnPageChangeListener {
  public final MediaViewer viewer;
  public final ProductMediaFragment.MediaPageListener listener;

  @Override
  public final void onPageScrollStateChanged(int state) {}

  @Override
  public final void onPageScrolled(int pos, float posOffset, int posOffsetPx) {}

  @Override
  public final void onPageSelected(int pos) {
    if (this.viewer.pagerAdapter != null) this.viewer.pagerAdapter.getCount();
    ProductMediaFragment.MediaPageListener mediaPageListener = this.listener;
    // The listener may be null, in which case page selections are dropped.
    if (mediaPageListener != null) {
      mediaPageListener.onPageSelected(pos);
    }
  }

  /**
   * Takes a PDPMediaViewer but stores it as a plain MediaViewer.
   */
  public MediaPageChangeListener(PDPMediaViewer viewer, ProductMediaFragment.MediaPageListener listener) {
    this.viewer = viewer;
    this.listener = listener;
  }
}
