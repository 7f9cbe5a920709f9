/*
 * Sits between AbstractHomeFragment_ViewBinding and subclasses such as
 * CategorySelectorFragment_ViewBinding, and each level keeps its own target reference.
 */
package com.fsn.nds.app.modules.home.widgets;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.AbstractHomeFragment_ViewBinding;

/**
 * Adds categorySelector to the bindings of AbstractHomeFragment_ViewBinding. If
 * category_selector is missing from source, construction throws.
 */
public class HomeFragment_ViewBinding extends AbstractHomeFragment_ViewBinding {
  public HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target,  source);

    this.target = target;

    target.categorySelector = Utils.findRequiredView(source, R.id.category_selector, "field 'categorySelector'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Subclass unbind methods call this only after clearing their own fields, so teardown runs
    // from subclass to base.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categorySelector = null;

    super.unbind();
  }
}
