/*
 * Abstract binding that exposes no views and passes the root on with zero tracked fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding extends ViewDataBinding {
  public EmptyStateBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
