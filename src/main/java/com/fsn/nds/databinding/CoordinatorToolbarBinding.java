/*
 * Holds five views of a coordinator layout: an app bar, toolbar, frame, image and the coordinator
 * itself. It also offers a static inflate entry that returns the binding the data-binding mapper
 * builds for the inflated layout.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.fsn.nds.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class CoordinatorToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  public CoordinatorToolbarBinding(Object _bindingComponent, View _root,
      AppBarLayout appBarLayout, FrameLayout frameLayout, AppCompatImageView imageView,
      CoordinatorLayout coordinatorLayout, Toolbar toolbar) {
    // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
    super(_bindingComponent, _root, 0);
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  /** Inflates my_profile_fragment; the mapper builds its CollapsingProfileBinding. */
  @NonNull
  public static CoordinatorToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and looks up its binding through the default
    // DataBindingComponent. attachToRoot decides whether the inflated view is added to root, and
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.my_profile_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
