/*
 * Keeps a page indicator list in step with a ViewPager2: each page selection stores the new
 * position in the indicator adapter.
 */
package com.fsn.nds.app.modules.home.fragments;

import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nds.app.utils.RoundedRectanglePageIndicatorAdapter;

public final class HomePageChangeListener extends ViewPager2.OnPageChangeCallback {
  public final RoundedRectanglePageIndicatorAdapter indicatorAdapter;

  public HomePageChangeListener(RoundedRectanglePageIndicatorAdapter indicatorAdapter) {
    this.indicatorAdapter = indicatorAdapter;
  }

  @Override
  public void onPageSelected(int i) {
    super.onPageSelected(i);
    indicatorAdapter.setSelectedPosition(i);
    // A full refresh rebinds every indicator item, so the item that was selected before is redrawn
    // along with the new one.
    indicatorAdapter.notifyDataSetChanged();
  }
}
