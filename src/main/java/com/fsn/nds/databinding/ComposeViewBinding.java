/*
 * Binding that exposes a single ComposeView for Compose content and tracks no observable fields.
 */
package com.fsn.nds.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding extends ViewDataBinding {

  public final ComposeView composeView;

  public ComposeViewBinding(Object _bindingComponent, View _root, ComposeView composeView) {
    super(_bindingComponent, _root, 0);
    this.composeView = composeView;
  }
}
