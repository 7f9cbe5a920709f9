/*
 * Abstract binding for a tabbed pager screen holding a toolbar, a TabLayout, a title TextView and
 * a ViewPager2 as final fields, assigned by the constructor in declared order. Nothing here
 * connects the tabs to the pager, and no observable fields are registered.
 */
package com.fsn.nds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public static final int UNSET;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  static {
    UNSET = 0;
  }

  public TabPagerBinding(Object _bindingComponent, View _root,
      Toolbar toolbar, TabLayout tabLayout, TextView title, ViewPager2 viewPager) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }
}
