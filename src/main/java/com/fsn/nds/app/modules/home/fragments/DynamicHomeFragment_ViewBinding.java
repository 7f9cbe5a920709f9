/*
 * Puts views from a layout into a DynamicHomeFragment's fields and clears them again. The
 * constructor finds each view by id, failing if it is absent, and casts it to the field's type.
 * Both search text views get debounced click listeners that call openSearchPage on the fragment.
 * Those two views are also kept in this object so that unbind can take their listeners off. The
 * call order is one construction, then at most one unbind; a second unbind throws.
 */
package com.fsn.nds.app.modules.home.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.widgets.NativeDisplay;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DynamicHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, where null marks the bindings as cleared.
   */
  public DynamicHomeFragment boundFragment;

  /**
   * Kept only so unbind can take off the click listener set in the constructor.
   */
  public View searchInHeaderView;

  public View searchInContentView;

  @UiThread
  public DynamicHomeFragment_ViewBinding(final DynamicHomeFragment target, View source) {
    boundFragment = target;
    target.rHomeList = Utils.castView(Utils.findRequiredView(source, R.id.r_home_list, "field 'rHomeList'"), R.id.r_home_list, "field 'rHomeList'", RecyclerView.class);
    target.layoutParent = Utils.findRequiredView(source, R.id.layout_parent_home, "field 'layoutParent'");
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar_home, "field 'toolbar'"), R.id.toolbar_home, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // One lookup serves both the field and the click listener, so its failure message names both
    // the field and the method.
    View view = Utils.findRequiredView(source, R.id.txt_search_action_in_header, "field 'searchActionInHeader' and method 'openSearchPage'");
    target.searchActionInHeader = Utils.castView(view, R.id.txt_search_action_in_header, "field 'searchActionInHeader'", TextView.class);
    searchInHeaderView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks does not call
    // openSearchPage many times over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearchPage();
      }
    });
    // The search text in the content area leads to the same openSearchPage as the header one.
    view = Utils.findRequiredView(source, R.id.txt_search_action_in_content, "field 'searchActionInContent' and method 'openSearchPage'");
    target.searchActionInContent = Utils.castView(view, R.id.txt_search_action_in_content, "field 'searchActionInContent'", TextView.class);
    searchInContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearchPage();
      }
    });
    target.imgLogo = Utils.castView(Utils.findRequiredView(source, R.id.img_logo, "field 'imgLogo'"), R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.collapsingToolbar = Utils.castView(Utils.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'"), R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.offerStripView = Utils.findRequiredView(source, R.id.layout_offer, "field 'offerStripView'");
    target.offerStripPager = Utils.castView(Utils.findRequiredView(source, R.id.offerStripPager, "field 'offerStripPager'"), R.id.offerStripPager, "field 'offerStripPager'", ViewPager2.class);
    target.pageIndicator = Utils.castView(Utils.findRequiredView(source, R.id.pageIndicator, "field 'pageIndicator'"), R.id.pageIndicator, "field 'pageIndicator'", RecyclerView.class);
    target.nativeDisplay = Utils.castView(Utils.findRequiredView(source, R.id.native_display, "field 'nativeDisplay'"), R.id.native_display, "field 'nativeDisplay'", NativeDisplay.class);
  }

  @Override
  public void unbind() {
    DynamicHomeFragment target = boundFragment;
    // A null fragment means unbind already ran, so a second call fails here instead of
    // dereferencing cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundFragment = null;
    target.rHomeList = null;
    target.layoutParent = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.searchActionInHeader = null;
    target.searchActionInContent = null;
    target.imgLogo = null;
    target.collapsingToolbar = null;
    target.offerStripView = null;
    target.offerStripPager = null;
    target.pageIndicator = null;
    target.nativeDisplay = null;

    // The listeners are removed before the fields are dropped, because the anonymous listeners
    // hold the fragment.
    searchInHeaderView.setOnClickListener(null);
    searchInHeaderView = null;
    searchInContentView.setOnClickListener(null);
    searchInContentView = null;
  }
}
