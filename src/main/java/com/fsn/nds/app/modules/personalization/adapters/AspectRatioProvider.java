/*
 * Maps an image's aspect ratio to a pair of multipliers for DynamicHeightImageView, picking one of
 * four step values by the size of the ratio.
 */
package com.fsn.nds.app.modules.personalization.adapters;

import com.fsn.nds.app.widgets.DynamicHeightImageView;

public final class AspectRatioProvider implements DynamicHeightImageView.MultiplierProvider {
  @Override public final DynamicHeightImageView.Adjustment provideMultiplier(double aspectRatio) {
    double ml = 1;
    double adj = 1;
    // A positive ratio sets the first value and leaves the second at 1. A ratio of 0 gives 1/0 =
    // infinity, so the second value becomes 0.85.
    if (aspectRatio > 0) {
      ml = computeRatio(aspectRatio);
    } else {
      adj = computeRatio(1 / aspectRatio);
    }
    return new DynamicHeightImageView.Adjustment(ml, adj);
  }

  public static double computeRatio(double aspectRatio) {
    double ml;
    // For example, 4.0 is above 3.5 and at most 5, so it gives 0.7.
    if (aspectRatio <= 3.5) {
      ml = 0.6f;
    } else if (aspectRatio <= 5) {
      ml = 0.7f;
    } else if (aspectRatio <= 7.5) {
      ml = 0.76f;
    } else {
      ml = 0.85f;
    }
    return ml;
  }
}
