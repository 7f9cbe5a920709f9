package com.fsn.nds.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;

/**
 * editText is the NFEdittext widget, and container and recyclerView are its sibling views.
 */
public abstract class FragmentOnboardingProfileNavigationBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final NFEdittext editText;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  /**
   * The raw Adapter type accepts any adapter. It is applied through setAdapter, which the concrete
   * binding implements.
   */
  public RecyclerView.Adapter mAdapter;

  public FragmentOnboardingProfileNavigationBinding(Object _bindingComponent, View _root,
      NFEdittext editText, ConstraintLayout container,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.editText = editText;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(RecyclerView.Adapter adapter);
}
