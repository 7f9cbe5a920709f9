/*
 * Abstract binding base that holds the three views of a loading and error layout: an error view, a
 * progress bar and the frame that contains them, all set once in the constructor.
 */
package com.evleno.explore.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evleno.explore.view.widget.ExploreErrorView;
import com.evleno.explore.view.widget.ExploreProgressBar;

public abstract class BaseErrorProgressBinding extends ViewDataBinding {
  @NonNull
  public final ExploreProgressBar progressBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ExploreErrorView errorView;

  public BaseErrorProgressBinding(Object _bindingComponent, View _root,
      ExploreErrorView errorView, ExploreProgressBar progressBar, FrameLayout container) {
    // Zero observable fields, so this binding never reacts to field changes.
    super(_bindingComponent, _root, 0);
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.container = container;
  }
}
