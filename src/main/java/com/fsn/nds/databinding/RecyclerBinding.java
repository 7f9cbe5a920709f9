/*
 * Declares a RecyclerView and a bindable adapter of any RecyclerView.Adapter type. The view is
 * fixed at construction, and the adapter is supplied through the abstract setAdapter, which a
 * subclass implements.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract public class RecyclerBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public RecyclerView.Adapter mAdapter;

  public final RecyclerView recyclerView;

  public RecyclerBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }
  public abstract void setAdapter(RecyclerView.Adapter adapter);
}
