/*
 * Forwards seek-bar callbacks to a PriceRangeView. In a, the min and max are truncated to ints and
 * written to its text fields. In b, the apply button is clicked unless the view is setting the
 * range itself.
 */
package com.fsn.nds.app.modules.filters.v2.widgets;

import com.github.guilhe.rangeseekbar.SeekBarRangedView;

public final class PriceRangeListener implements SeekBarRangedView.a_2 {
  public final PriceRangeView owner;
  
  public PriceRangeListener(PriceRangeView owner) {
    this.owner = owner;
  }
  
  @Override
  public final void a(float min, float max) {
    PriceRangeView.applyMinText(this.owner, String.valueOf((int) min));
    PriceRangeView.applyMaxText(this.owner, String.valueOf((int) max));
  }
  
  @Override
  public final void b() {
    if (!this.owner.updatingRange) {
      this.owner.applyButton.performClick();
    }
  }
}
