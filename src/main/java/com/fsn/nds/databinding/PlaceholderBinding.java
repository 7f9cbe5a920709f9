/*
 * Base binding with only a root view, no named child views and no observable fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

abstract public class PlaceholderBinding extends androidx.databinding.ViewDataBinding {
  public PlaceholderBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
