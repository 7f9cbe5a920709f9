/*
 * ButterKnife-style binder for ProductListActivity. The constructor passes to the base binder
 * first, then looks up each required view in source and assigns it to the activity's fields;
 * unbind clears them again.
 */
package com.fsn.nds.app.modules.plp;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public class ProductListActivity_ViewBinding extends ToolbarFragmentContainerActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity; null means it is already unbound.
   */
  public ProductListActivity target7;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    super(target, source);

    this.target7 = target;

    // Each lookup fails with the quoted field description when the id is missing or the view has
    // another type.
    target.appliedFilterGuides = Utils.findRequiredViewAsType(source,
            R.id.applied_filters, "field 'appliedFilterGuides'",
            FilterWidget.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout,
            "field 'appBarLayout'", AppBarLayout.class);
    target.appliedFilterGuidesWrapper = Utils.findRequiredView(source, R.id.layout_applied_filters_wrapper,
            "field 'appliedFilterGuidesWrapper'");
    target.eddTextHeader = Utils.findRequiredViewAsType(source, R.id.txt_edd_header,
            "field 'eddTextHeader'", MaterialTextView.class);
    target.quickFilterGuides = Utils.findRequiredViewAsType(source, R.id.quick_filters,
            "field 'quickFilterGuides'", FilterWidget.class);
    target.quickFilterGuidesWrapper = Utils.findRequiredView(source, R.id.layout_quick_filters_wrapper,
            "field 'quickFilterGuidesWrapper'");
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target7;
    // A second unbind throws, since target7 is nulled on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target7 = null;

    // Fields are nulled before super.unbind, so the activity keeps no views from this binding
    // after unbinding.
    target.appliedFilterGuides = null;
    target.appBarLayout = null;
    target.appliedFilterGuidesWrapper = null;
    target.eddTextHeader = null;
    target.quickFilterGuides = null;
    target.quickFilterGuidesWrapper = null;

    super.unbind();
  }
}
