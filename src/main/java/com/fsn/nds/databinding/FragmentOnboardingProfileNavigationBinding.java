/*
 * Binds a layout that exposes a custom input widget, a constraint container and a RecyclerView,
 * plus one adapter variable declared as a public mutable field with an abstract setter. The static
 * inflate goes through DataBindingUtil, so the object it returns is the concrete binding for
 * R.layout.fragment_onboarding_profile_navigation, cast to this base type.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.widget.input.impl2.NFEdittext;

/**
 * edtInput is the NFEdittext widget, and container and rvGender are its sibling views.
 */
public abstract class FragmentOnboardingProfileNavigationBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final NFEdittext edtInput;

  public final ConstraintLayout container;

  public final RecyclerView rvGender;

  public RecyclerView.Adapter mAdapter;

  public FragmentOnboardingProfileNavigationBinding(Object _bindingComponent, View _root,
      NFEdittext edtInput, ConstraintLayout container,
      RecyclerView rvGender) {
    super(_bindingComponent, _root, 0);
    this.edtInput = edtInput;
    this.container = container;
    this.rvGender = rvGender;
  }

  public abstract void setAdapter(RecyclerView.Adapter adapter);

  public static FragmentOnboardingProfileNavigationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // the layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_profile_navigation, root, attachToRoot);
  }
}
