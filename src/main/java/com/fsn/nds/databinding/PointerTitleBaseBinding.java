/*
 * Adds no view fields; it forwards the component and root to ViewDataBinding and tracks no
 * observable fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PointerTitleBaseBinding extends ViewDataBinding {
  public PointerTitleBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
