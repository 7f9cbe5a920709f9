/*
 * Abstract binding with no view fields; it passes the root to ViewDataBinding with zero tracked
 * fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBinding extends ViewDataBinding {
  public ListHeaderBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
