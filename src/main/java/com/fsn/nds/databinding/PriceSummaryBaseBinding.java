/*
 * Exposes three text views (title, subtitle and price) as final fields set once by a concrete
 * binding, with no observable fields tracked.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.R;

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

  /**
   * Inflates layout_price_v2, whose binding is this layout's.
   */
  public static PriceSummaryBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // inflateInternal is given the default binding component from DataBindingUtil. The concrete
    // binding it returns is cast to this base type through the generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_price_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
