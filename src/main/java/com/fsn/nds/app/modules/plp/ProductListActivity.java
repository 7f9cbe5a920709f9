/*
 * Product list screen that exposes its app bar, applied and quick filter rows and EDD header to
 * presenters through ProductListView and ItemView. ProductListActivity_ViewBinding assigns the
 * views and clears them on unbind, which is why the header setters check for null. A presenter
 * registers a click listener through setClickListener, and triggerEddClick can fire it on the
 * header view without a tap.
 */
package com.fsn.nds.app.modules.plp;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;

import com.fsn.nds.R;
import com.fsn.nds.app.analytics.pages.LoginLocation;
import com.fsn.nds.app.analytics.pages.LoginLocationStore;
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.fsn.nds.app.modules.home.adapters.ActionClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public class ProductListActivity extends WishListMenuActivity implements ProductListView, ItemView {
  @BindView(R.id.app_bar_layout)
  AppBarLayout appBarLayout;
  @BindView(R.id.applied_filters)
  FilterWidget appliedFilterGuides;
  @BindView(R.id.layout_applied_filters_wrapper)
  View appliedFilterGuidesWrapper;
  @BindView(R.id.txt_edd_header)
  MaterialTextView eddTextHeader;
  @BindView(R.id.quick_filters)
  FilterWidget quickFilterGuides;
  @BindView(R.id.layout_quick_filters_wrapper)
  View quickFilterGuidesWrapper;
  public View.OnClickListener clickListener;

  /**
   * Does nothing until setClickListener has stored a listener; onClick receives the header as the
   * clicked view.
   */
  public static void triggerEddClick(final ProductListActivity activity) {
    if (activity.clickListener != null) {
      activity.clickListener.onClick(activity.eddTextHeader);
    }
  }

  @Override
  public void setAppliedFiltersVisible(final boolean visible) {
    // GONE also frees the wrapper's layout space.
    appliedFilterGuidesWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public FilterWidget getAppliedFilterGuides() {
    return appliedFilterGuides;
  }

  @Override
  public void setFiltersVisible(final boolean visible) {
    // Elevation is raised only when the row is shown; hiding it leaves the elevation as it is.
    if (visible) appBarLayout.setElevation(0.1f);
    quickFilterGuidesWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public View getQuickFiltersWrapper() {
    return quickFilterGuidesWrapper;
  }

  @Override
  public FilterWidget getQuickFilterGuides() {
    return quickFilterGuides;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_product_list;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, since eddTextHeader must already be bound here or this call
    // throws.
    eddTextHeader.setOnClickListener(new ActionClickListener(this, 23));
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    super.onCreateOptionsMenu(menu);
    // Returns true whatever the base returned, so the options menu is displayed.
    return true;
  }

  @Override
  public void onDestroy() {
    if (toolbar != null) {
      toolbar.removeCallbacks(null);
      toolbar.removeCallbacks(null);
    }

    super.onDestroy();
  }

  @Override
  public void setTitle2(final String title) {
    if (eddTextHeader != null) {
      eddTextHeader.setText(title);
    }
  }

  @Override
  public void setTitleColor(int drawable) {
    if (eddTextHeader != null) {
      // Puts the given drawable resource at the start and the chevron at the end; 0 leaves top and
      // bottom empty.
      eddTextHeader.setCompoundDrawablesWithIntrinsicBounds(
              drawable, 0,
              R.drawable.ic_chevron_down, 0
      );
    }
  }

  @Override
  public View getView() {
    return eddTextHeader;
  }

  @Override
  public void setClickListener(final View.OnClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void openWishlist() {
    // The login location is set before super.openWishlist runs. A "tag" extra starting with "cav"
    // selects the recommendation widget source; anything else, including no extras, selects the
    // product listing page.
    String source = getIntent().getExtras() != null ? getIntent().getExtras().getString("tag") : null;
    if (source != null && source.startsWith("cav")) {
      LoginLocationStore.lastLocation = new LoginLocation("recoWidget", "wishlistIcon_topNav", null);
    } else LoginLocationStore.lastLocation = new LoginLocation("productListingPage", "wishlistIcon_topNav", null);
    super.openWishlist();
  }

  @Override
  public void clearQuickFilters() {
    quickFilterGuides.slideIn();
  }

  @Override
  public void setCornerRadius(float radius) {
    appBarLayout.setElevation(radius);
  }

  @Override
  public void setVisibility(int visibility) {
    if (eddTextHeader != null) {
      eddTextHeader.setVisibility(visibility);
    }
  }

}
