/*
 * Abstract binding holding a CoordinatorLayout and a ComposeView as final fields. The constructor
 * assigns both and registers zero observable fields with ViewDataBinding, so no data changes are
 * tracked.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ComposeView composeView;

  static {
    UNSET = 0;
  }

  public ComposeHostBinding(Object _bindingComponent, View _root,
      CoordinatorLayout coordinator, ComposeView composeView) {
    super(_bindingComponent, _root, 0);
    this.coordinator = coordinator;
    this.composeView = composeView;
  }
}
