package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * All three parameters are TextView, so their order alone decides which view gets which text.
 */
public abstract class PriceSummaryBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public PriceSummaryBaseBinding(Object _bindingComponent, View _root,
      TextView titleText, TextView subtitleText, TextView priceText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }
}
