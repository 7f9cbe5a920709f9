/*
 * Binding that exposes a title, an icon, an OptionsPicker and a LinearLayout container. It tracks
 * no observable fields; a concrete subclass implements the binding methods.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.view.widget.optionpicker.view.OptionsPicker;

public abstract class OptionsPickerBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final AppCompatImageView iconView;

  public final OptionsPicker optionsPicker;

  public final TextView titleView;

  public OptionsPickerBinding(Object _bindingComponent, View _root, LinearLayout container,
      AppCompatImageView iconView, OptionsPicker optionsPicker, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.iconView = iconView;
    this.optionsPicker = optionsPicker;
    this.titleView = titleView;
  }
}
