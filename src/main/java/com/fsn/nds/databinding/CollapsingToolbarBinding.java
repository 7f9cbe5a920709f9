/*
 * Abstract binding for a screen with an app bar holding a collapsing toolbar, a communication
 * banner image inside a linear layout, a toolbar, and a fragment container used as nav host. Each
 * view is a final field filled once by the constructor. The static inflate creates the binding
 * from auth_fragment_login_container through the default binding component.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.DynamicHeightImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final DynamicHeightImageView ivCommunicationBanner;

  @NonNull
  public final LinearLayout llCommunicationBanner;

  @NonNull
  public final FragmentContainerView navHost;

  @NonNull
  public final Toolbar toolbar;

  static {
    UNSET = 0;
  }

  public CollapsingToolbarBinding(Object _bindingComponent, View _root,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      DynamicHeightImageView ivCommunicationBanner, LinearLayout llCommunicationBanner,
      FragmentContainerView navHost, Toolbar toolbar) {
    // Zero observable fields are registered with ViewDataBinding, so these views are driven only
    // by callers.
    super(_bindingComponent, _root, 0);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.ivCommunicationBanner = ivCommunicationBanner;
    this.llCommunicationBanner = llCommunicationBanner;
    this.navHost = navHost;
    this.toolbar = toolbar;
  }

  /**
   * Inflates auth_fragment_login_container, the login sheet's collapsing toolbar and nav host.
   */
  @NonNull
  public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal resolves the concrete binding for this layout using the default
    // DataBindingComponent. A null root with attachToRoot false returns a tree the caller must add
    // to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.auth_fragment_login_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
