/*
 * Keeps a layout's single title TextView as a final field set once in the constructor, with zero
 * observable fields tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final TextView titleText;

  public TwoButtonBindingBase(Object _bindingComponent, View _root,
      TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
  }
}
