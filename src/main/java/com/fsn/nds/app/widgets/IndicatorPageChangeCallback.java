/*
 * Keeps a ViewPager2Indicator in step with a ViewPager2 by passing each newly selected page
 * position to the indicator.
 */
package com.fsn.nds.app.widgets;

import androidx.viewpager2.widget.ViewPager2;

public final class IndicatorPageChangeCallback extends ViewPager2.OnPageChangeCallback {
  public final ViewPager2Indicator indicator;

  @Override
  public final void onPageSelected(int position) {
    super.onPageSelected(position);
    this.indicator.setSelectedPosition(position);
  }

  public IndicatorPageChangeCallback(ViewPager2Indicator indicator) {
    this.indicator = indicator;
  }
}
