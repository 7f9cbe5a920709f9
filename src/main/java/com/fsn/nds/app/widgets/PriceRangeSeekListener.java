/*
 * Links the range seek bar back to the PriceRangeFilterView. Range changes in a() update the min
 * and max texts, and b() applies the filter unless the view is updating.
 */
package com.fsn.nds.app.widgets;

import com.github.guilhe.rangeseekbar.SeekBarRangedView;

public final class PriceRangeSeekListener implements SeekBarRangedView.a_2 {
  public final PriceRangeFilterView filterView;

  @Override
  public final void a(float min, float max) {
    this.filterView.setMin(String.valueOf((int) min));
    // A max at or above absoluteMax is shown as actualMax. For example, with absoluteMax 5000, a
    // thumb at 5000 shows actualMax.
    if (max < this.filterView.absoluteMax) {
      this.filterView.setMax(String.valueOf((int) max));
    } else {
      this.filterView.setMax(String.valueOf(this.filterView.actualMax));
    }
  }

  @Override
  public final void b() {
    PriceRangeFilterView priceRangeFilterView = this.filterView;
    if (!priceRangeFilterView.updating) {
      priceRangeFilterView.applyButton.performClick();
    }
  }

  public PriceRangeSeekListener(PriceRangeFilterView filterView) {
    this.filterView = filterView;
  }
}
