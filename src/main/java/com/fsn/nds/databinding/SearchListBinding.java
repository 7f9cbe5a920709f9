/*
 * Declares a LinearLayout, a RecyclerView for results and a SearchBar. It also offers a static
 * inflate that builds the binding from a fixed layout resource using the default binding
 * component.
 */
package com.fsn.nds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.authentication.profile.view.widget.SearchBar;

abstract public class SearchListBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final LinearLayout root;

  public final RecyclerView searchList;

  public final SearchBar searchView;

  public SearchListBinding(Object _bindingComponent, View _root,
      LinearLayout root, RecyclerView searchList, SearchBar searchView) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.searchList = searchList;
    this.searchView = searchView;
  }

  /**
   * Here root is the optional parent ViewGroup, not the root field; when attachToRoot is true the
   * inflated view is added to it, and the result is cast to SearchListBinding.
   */
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding_profile_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
