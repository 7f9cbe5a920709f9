/*
 * Declares the views and variables of a highlight grid item for a subclass to fill. Three views
 * are passed in and stored once, while mEnabled and mHighlightData hold the values bound to them.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fsn.nds.app.modules.cart.v3.model.ProductHighlightGridData;

public abstract class HighlightGridItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  /**
   * A boxed Boolean, so it can be null until a value is set, which is a distinct state from false.
   */
  public Boolean mEnabled;

  public ProductHighlightGridData mHighlightData;

  public final LinearLayout container;

  public final TextView subtitle;

  public final TextView title;

  public HighlightGridItemBinding(Object _bindingComponent, View _root,
      LinearLayout container, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
  }
}
