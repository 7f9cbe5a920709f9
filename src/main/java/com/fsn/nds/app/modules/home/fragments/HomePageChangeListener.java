package com.fsn.nds.app.modules.home.fragments;

import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nds.app.utils.PageIndicatorAdapter2;

public final class HomePageChangeListener extends ViewPager2.OnPageChangeCallback {
  public final PageIndicatorAdapter2 indicatorAdapter;

  public HomePageChangeListener(PageIndicatorAdapter2 indicatorAdapter) {
    this.indicatorAdapter = indicatorAdapter;
  }

  @Override
  public void onPageSelected(int i) {
    super.onPageSelected(i);
    indicatorAdapter.setSelectedPosition(i);
    indicatorAdapter.notifyDataSetChanged();
  }
}
