package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes no views; only the root given to the base is reachable.
 */
public abstract class PlaceholderBinding2 extends ViewDataBinding {
  public PlaceholderBinding2(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
