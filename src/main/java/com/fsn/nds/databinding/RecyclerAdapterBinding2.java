/*
 * Wraps the profile content's single RecyclerView plus an adapter slot that a subclass fills
 * through setAdapter. getAdapter returns the stored value, or null until it is set.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;

/**
 * Holder for the profile page's list (my_profile_fragment_content), plus an adapter slot.
 */
public abstract class RecyclerAdapterBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a raw RecyclerView.Adapter, so any adapter fits without a view holder type check.
   */
  protected RecyclerView.Adapter adapter;

  public RecyclerAdapterBinding2(Object _bindingComponent, View _root, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return adapter;
  }

  @NonNull
  public static RecyclerAdapterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast to RecyclerAdapterBinding2 happens on return and fails with ClassCastException if
    // the layout's binding is another class.
    return DataBindingUtil.inflate(inflater, R.layout.my_profile_fragment_content, root, attachToRoot);
  }
}
