/*
 * Extends the toggle base binding with ProductListFragment's views. After super has bound the
 * shared fields and the toggle image, it fills in the banner, the sort and filter bar, the header,
 * the follow and browse buttons, the timer and placeholders, all with findRequiredView, so a
 * layout missing any of these ids makes construction throw. It attaches two FragmentClickListener
 * instances, one for the filter button and one for the toggle button. unbind clears this class's
 * fields and listeners and then calls super.unbind.
 */
package com.fsn.nds.app.modules.plp.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.filters.v2.widgets.FilterWidget;
import com.fsn.nds.app.widgets.HorizontalProductList;
import com.fsn.nds.app.widgets.ProductScrollCountView;
import com.fsn.nds.app.widgets.bannerview.MediaBannerView2;
import com.fsn.nds.app.widgets.timer.FomoTimer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ProductListFragment_ViewBinding extends BaseProductListingFragmentWithTitleAndToggle_ViewBinding {
  /**
   * A separate reference typed as ProductListFragment, so unbind can reach the subclass fields
   * without a cast; the superclass keeps its own target.
   */
  public ProductListFragment target8;

  /**
   * Both button views are kept so unbind can remove their listeners.
   */
  public View filterButtonView;

  public View toggleButtonView;

  @UiThread
  public ProductListFragment_ViewBinding(final ProductListFragment target, View source) {
    // The superclass binds the base fields, including imgToggle and its listener, before the
    // subclass fields below.
    super(target, source);

    this.target8 = target;

    // castView throws with the field's name when the view found under the id is of another type.
    target.bannerView = Utils.castView(Utils.findRequiredView(source, R.id.image_viewer, "field 'bannerView'"), R.id.image_viewer, "field 'bannerView'", MediaBannerView2.class);
    target.layoutTrendingProductsList = Utils.castView(Utils.findRequiredView(source, R.id.layout_trending_products, "field 'layoutTrendingProductsList'"), R.id.layout_trending_products, "field 'layoutTrendingProductsList'", HorizontalProductList.class);
    target.txtSort = Utils.castView(Utils.findRequiredView(source, R.id.txt_sort, "field 'txtSort'"), R.id.txt_sort, "field 'txtSort'", TextView.class);
    target.txtSortValue = Utils.castView(Utils.findRequiredView(source, R.id.txt_sort_value, "field 'txtSortValue'"), R.id.txt_sort_value, "field 'txtSortValue'", TextView.class);
    target.txtFilter = Utils.castView(Utils.findRequiredView(source, R.id.txt_filter, "field 'txtFilter'"), R.id.txt_filter, "field 'txtFilter'", TextView.class);
    target.txtFilterValue = Utils.castView(Utils.findRequiredView(source, R.id.txt_filter_value, "field 'txtFilterValue'"), R.id.txt_filter_value, "field 'txtFilterValue'", TextView.class);
    target.txtFilterCount = Utils.castView(Utils.findRequiredView(source, R.id.txt_filter_count, "field 'txtFilterCount'"), R.id.txt_filter_count, "field 'txtFilterCount'", TextView.class);
    // Bound as a plain View with no cast; this binding attaches no listener to it.
    target.layoutSortBtn = Utils.findRequiredView(source, R.id.layout_sort_btn, "field 'layoutSortBtn'");
    target.imgFilterIcon = Utils.castView(Utils.findRequiredView(source, R.id.img_filter, "field 'imgFilterIcon'"), R.id.img_filter, "field 'imgFilterIcon'", ImageView.class);
    // The placeholder views are plain View fields, so no type check applies.
    target.appliedFilterViewPlaceHolder = Utils.findRequiredView(source, R.id.dummy_view_applied_filter_view_placeholder, "field 'appliedFilterViewPlaceHolder'");
    target.quickFilterViewPlaceHolder = Utils.findRequiredView(source, R.id.dummy_view_quick_filter_view_placeholder, "field 'quickFilterViewPlaceHolder'");
    target.layoutFilterSortBar = Utils.findRequiredView(source, R.id.layout_filter_sort_bar, "field 'layoutFilterSortBar'");
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_app_bar, "field 'appBarLayout'"), R.id.layout_app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.castView(Utils.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'"), R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.scrollCountView = Utils.castView(Utils.findRequiredView(source, R.id.scrollCountView, "field 'scrollCountView'"), R.id.scrollCountView, "field 'scrollCountView'", ProductScrollCountView.class);
    target.txtBrandName = Utils.castView(Utils.findRequiredView(source, R.id.tv_brand_name, "field 'txtBrandName'"), R.id.tv_brand_name, "field 'txtBrandName'", TextView.class);
    target.productCount = Utils.castView(Utils.findRequiredView(source, R.id.tv_product_count, "field 'productCount'"), R.id.tv_product_count, "field 'productCount'", TextView.class);
    target.plpHeader = Utils.castView(Utils.findRequiredView(source, R.id.plp_header, "field 'plpHeader'"), R.id.plp_header, "field 'plpHeader'", LinearLayout.class);
    target.txtMessage = Utils.castView(Utils.findRequiredView(source, R.id.txt_message_plp, "field 'txtMessage'"), R.id.txt_message_plp, "field 'txtMessage'", TextView.class);
    target.appliedFilterHeader = Utils.castView(Utils.findRequiredView(source, R.id.applied_filters_header, "field 'appliedFilterHeader'"), R.id.applied_filters_header, "field 'appliedFilterHeader'", FilterWidget.class);
    target.btnFollow = Utils.castView(Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow'"), R.id.btn_follow, "field 'btnFollow'", TextView.class);
    target.btnBrowseAll = Utils.castView(Utils.findRequiredView(source, R.id.txt_browse_all, "field 'btnBrowseAll'"), R.id.txt_browse_all, "field 'btnBrowseAll'", AppCompatTextView.class);
    target.alphaView = Utils.findRequiredView(source, R.id.alpha_view, "field 'alphaView'");
    target.containerTopWidget = Utils.castView(Utils.findRequiredView(source, R.id.layout_container_top_widget, "field 'containerTopWidget'"), R.id.layout_container_top_widget, "field 'containerTopWidget'", FrameLayout.class);
    target.dummyViewEddHeader = Utils.findRequiredView(source, R.id.dummy_view_edd_header, "field 'dummyViewEddHeader'");
    target.fomoTimer = Utils.castView(Utils.findRequiredView(source, R.id.fomo_timer, "field 'fomoTimer'"), R.id.fomo_timer, "field 'fomoTimer'", FomoTimer.class);

    // The description string names the method meant for this click; the listener receives the
    // fragment and index 0.
    View view = Utils.findRequiredView(source, R.id.layout_filter_btn, "method 'onFilterClick'");
    filterButtonView = view;
    view.setOnClickListener(new FragmentClickListener(target, 0));
    // A second toggle control alongside the base class's img_toggle; its listener receives index
    // 1.
    view = Utils.findRequiredView(source, R.id.layout_toggle_btn, "method 'toggleRecyclerView'");
    toggleButtonView = view;
    view.setOnClickListener(new FragmentClickListener(target, 1));
  }

  @Override
  public void unbind() {
    ProductListFragment target = this.target8;
    // target8 is nulled before the fields, so a repeated unbind is caught here before anything
    // else is touched.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target8 = null;

    // Each bound field is set to null so the fragment holds no references to the destroyed view
    // hierarchy.
    target.bannerView = null;
    target.layoutTrendingProductsList = null;
    target.txtSort = null;
    target.txtSortValue = null;
    target.txtFilter = null;
    target.txtFilterValue = null;
    target.txtFilterCount = null;
    target.layoutSortBtn = null;
    target.imgFilterIcon = null;
    target.appliedFilterViewPlaceHolder = null;
    target.quickFilterViewPlaceHolder = null;
    target.layoutFilterSortBar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.scrollCountView = null;
    target.txtBrandName = null;
    target.productCount = null;
    target.plpHeader = null;
    target.txtMessage = null;
    target.appliedFilterHeader = null;
    target.btnFollow = null;
    target.btnBrowseAll = null;
    target.alphaView = null;
    target.containerTopWidget = null;
    target.dummyViewEddHeader = null;
    target.fomoTimer = null;

    // Listeners are removed before their views are set to null, since nulling first would leave
    // nothing to call setOnClickListener on.
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    toggleButtonView.setOnClickListener(null);
    toggleButtonView = null;

    // The superclass runs last; it clears the base fields and throws if its own target was already
    // cleared.
    super.unbind();
  }
}
