/*
 * Reports confirmed single taps on a CustomViewPager to its OnItemClickListener, if one is set.
 * Returning true marks every confirmed tap as handled, even when no listener is present.
 */
package com.fsn.nds.app.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ViewPagerTapListener extends GestureDetector.SimpleOnGestureListener {
  public final CustomViewPager pager;

  @Override
  public final boolean onSingleTapConfirmed(MotionEvent evt) {
    CustomViewPager customViewPager = this.pager;
    CustomViewPager.OnItemClickListener onItemClickListener = customViewPager.onItemClickListener;
    if (onItemClickListener != null) {
      int position = customViewPager.getCurrentItem();
      onItemClickListener.onItemClick();
    }
    return true;
  }

  public ViewPagerTapListener(CustomViewPager pager) {
    this.pager = pager;
  }
}
