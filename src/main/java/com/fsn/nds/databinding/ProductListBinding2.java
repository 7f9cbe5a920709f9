/*
 * Abstract binding that holds a layout's views, an included layout bound through ImageBinding, and
 * a bindable ProductListAdapter that a subclass sets through setAdapter. One observable-field slot
 * is passed to the base class.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProductListBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageBinding includedLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView titleText;

  @Bindable
  public ProductListAdapter mAdapter;

  public static final int bindingFlags = 0;


  public ProductListBinding2(Object _bindingComponent, View _root, ImageBinding includedLayout,
      Group group, ImageView imageView, RecyclerView recyclerView, TabLayout tabLayout,
      MaterialTextView titleText) {
    super(_bindingComponent, _root, 1);
    this.includedLayout = includedLayout;
    this.group = group;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
  }

  /**
   * Each subclass decides how the adapter reaches the views, and the annotation allows null.
   */
  public abstract void setAdapter(@Nullable ProductListAdapter adapter);

}
