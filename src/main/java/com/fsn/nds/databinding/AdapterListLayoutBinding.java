/*
 * Holds typed references to a list layout's address button, recycler view and toolbar, plus an
 * adapter slot. This class only stores the views it is given; how the adapter is applied is left
 * to a subclass's setAdapter.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterListLayoutBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final Button btnAddress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Public and not final; this class does not assign it, so its value depends on a subclass's
   * setAdapter.
   */
  public RecyclerView.Adapter mAdapter;

  static {
    UNSET = 0;
  }

  public AdapterListLayoutBinding(Object _bindingComponent, View _root,
      Button btnAddress, RecyclerView recyclerView, Toolbar toolBar) {
    // Zero tells ViewDataBinding that no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.btnAddress = btnAddress;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
}
