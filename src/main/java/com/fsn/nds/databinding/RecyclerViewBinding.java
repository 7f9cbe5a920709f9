/*
 * Holds one RecyclerView reference alongside the root, with no bindable variables and no
 * observable fields passed to the base class.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract public class RecyclerViewBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final RecyclerView recyclerView;

  public RecyclerViewBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
}
