package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a single list, plus an adapter slot.
 */
public abstract class RecyclerAdapterBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * It is public and mutable, so it can differ from what setAdapter last received.
   */
  public RecyclerView.Adapter mAdapter;

  static {
    UNSET = 0;
  }

  public RecyclerAdapterBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  /**
   * The annotation allows null.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);
}
