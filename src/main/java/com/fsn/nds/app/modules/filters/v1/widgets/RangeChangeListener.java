/*
 * Passes seek bar callbacks on to a PriceRangeView. a copies the truncated thumb values into the
 * view's labels, and b clicks the view's apply button unless a programmatic update is in progress.
 */
package com.fsn.nds.app.modules.filters.v1.widgets;

import com.github.guilhe.rangeseekbar.SeekBarRangedView;

public final class RangeChangeListener implements SeekBarRangedView.a_2 {
    public final PriceRangeView view;

    @Override // com.github.guilhe.rangeseekbar.SeekBarRangedView.a_2
    public final void a(float minValue, float maxValue) {
        // The cast truncates toward zero, so 249.8 is shown as 249.
        String actualMin = String.valueOf((int) minValue);
        PriceRangeView rangeView = view;
        PriceRangeView.updateMin(rangeView, actualMin);
        PriceRangeView.updateMax(rangeView, String.valueOf((int) maxValue));
    }

    @Override // com.github.guilhe.rangeseekbar.SeekBarRangedView.a_2
    public final void b() {
        PriceRangeView rangeView = view;
        if (!rangeView.updating) {
            rangeView.applyButton.performClick();
        }
    }

    public RangeChangeListener(PriceRangeView view) {
        this.view = view;
    }
}
