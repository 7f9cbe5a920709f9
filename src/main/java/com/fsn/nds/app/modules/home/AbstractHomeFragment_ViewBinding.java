/*
 * ButterKnife view binding for AbstractHomeFragment: the constructor looks up each required view
 * by resource ID, casts it into the fragment's fields, and attaches a search click listener to
 * three of them. unbind nulls those fields, detaches the three listeners and clears the target, so
 * it can succeed only once per binding. The three clickable views are also kept in this binding's
 * own fields, because the fragment's copies are cleared before the listeners are removed.
 */
package com.fsn.nds.app.modules.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.utils.CircularImageView;
import com.fsn.nds.app.widgets.ShimmerTextView;
import com.fsn.nds.app.widgets.widget.SearchViewV2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class AbstractHomeFragment_ViewBinding implements Unbinder {
  public AbstractHomeFragment target;

  /**
   * These three hold the clickable views so unbind can clear their listeners; each is set in the
   * constructor and nulled in unbind.
   */
  public View viewSearchActionInHeader;

  public View viewSearchContainer;

  public View viewSearchActionInContent;

  /**
   * Must run on the UI thread, and every lookup is required: a missing ID or a view of the wrong
   * class makes ButterKnife throw, so the layout must contain all of these views.
   */
  @UiThread
  public AbstractHomeFragment_ViewBinding(final AbstractHomeFragment target, View source) {
    this.target = target;

    // Reused for the three views that receive both a field and a click listener.
    View view;
    // castView checks the found view against the given class before it is assigned to the typed
    // field.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutParent = Utils.findRequiredView(source, R.id.layout_parent_group, "field 'layoutParent'");
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appbar, "field 'appBarLayout'"), R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.imgLogo = Utils.castView(Utils.findRequiredView(source, R.id.logo, "field 'imgLogo'"), R.id.logo, "field 'imgLogo'", ImageView.class);
    target.offerStripView = Utils.findRequiredView(source, R.id.view_offer_strip, "field 'offerStripView'");
    target.offerStripPager = Utils.castView(Utils.findRequiredView(source, R.id.vp_offer_strip, "field 'offerStripPager'"), R.id.vp_offer_strip, "field 'offerStripPager'", ViewPager2.class);
    target.pageIndicator = Utils.castView(Utils.findRequiredView(source, R.id.rv_page_indicator, "field 'pageIndicator'"), R.id.rv_page_indicator, "field 'pageIndicator'", RecyclerView.class);
    target.collapsingToolbar = Utils.castView(Utils.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'"), R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // The description names both the field and the openSearchPage method, so a failure message
    // points to both uses of this view.
    view = Utils.findRequiredView(source, R.id.search_action, "field 'searchActionInHeader' and method 'openSearchPage'");
    target.searchActionInHeader = Utils.castView(view, R.id.search_action, "field 'searchActionInHeader'", TextView.class);
    viewSearchActionInHeader = view;
    // Each SearchClickListener gets its own index: 0 for the header action, 1 for the content
    // search box, 2 for the toolbar container.
    view.setOnClickListener(new SearchClickListener(target,0));
    view = Utils.findRequiredView(source, R.id.action_search_box, "field 'searchActionInContent' and method 'openSearchPage'");
    target.searchActionInContent = Utils.castView(view, R.id.action_search_box, "field 'searchActionInContent'", TextView.class);
    viewSearchActionInContent = view;
    view.setOnClickListener(new SearchClickListener(target,1));
    target.categorySelector = Utils.findRequiredView(source, R.id.category_selector, "field 'categorySelector'");
    target.categorySelectorText = Utils.castView(Utils.findRequiredView(source, R.id.category_text, "field 'categorySelectorText'"), R.id.category_text, "field 'categorySelectorText'", TextView.class);
    target.categoryImage = Utils.castView(Utils.findRequiredView(source, R.id.category_image, "field 'categoryImage'"), R.id.category_image, "field 'categoryImage'", CircularImageView.class);
    target.txtSection = Utils.castView(Utils.findRequiredView(source, R.id.animatedText, "field 'txtSection'"), R.id.animatedText, "field 'txtSection'", ShimmerTextView.class);
    target.imgArrowDown = Utils.castView(Utils.findRequiredView(source, R.id.img_arrow, "field 'imgArrowDown'"), R.id.img_arrow, "field 'imgArrowDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_container, "field 'searchContainer' and method 'openSearchPage'");
    target.searchContainer = Utils.castView(view, R.id.toolbar_container, "field 'searchContainer'", SearchViewV2.class);
    viewSearchContainer = view;
    view.setOnClickListener(new SearchClickListener(target,2));
    target.llSearch = Utils.findRequiredView(source, R.id.rl_search, "field 'llSearch'");
    target.appBarSeparator = Utils.findRequiredView(source, R.id.appBarSeparator, "field 'appBarSeparator'");
    target.shimmerOne = Utils.castView(Utils.findRequiredView(source, R.id.shimmer1, "field 'shimmerOne'"), R.id.shimmer1, "field 'shimmerOne'", ImageView.class);
    target.shimmerTwo = Utils.castView(Utils.findRequiredView(source, R.id.shimmer2, "field 'shimmerTwo'"), R.id.shimmer2, "field 'shimmerTwo'", ImageView.class);
    target.priveLogo = Utils.castView(Utils.findRequiredView(source, R.id.priveLogo, "field 'priveLogo'"), R.id.priveLogo, "field 'priveLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AbstractHomeFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer refers to the fragment.
    this.target = null;

    target.toolbar = null;
    target.layoutParent = null;
    target.appBarLayout = null;
    target.imgLogo = null;
    target.offerStripView = null;
    target.offerStripPager = null;
    target.pageIndicator = null;
    target.collapsingToolbar = null;
    target.searchActionInHeader = null;
    target.searchActionInContent = null;
    target.categorySelector = null;
    target.categorySelectorText = null;
    target.categoryImage = null;
    target.txtSection = null;
    target.imgArrowDown = null;
    target.searchContainer = null;
    target.llSearch = null;
    target.appBarSeparator = null;
    target.shimmerOne = null;
    target.shimmerTwo = null;
    target.priveLogo = null;

    // The saved references are used here because the fragment's searchActionInHeader,
    // searchActionInContent and searchContainer were already set to null above.
    viewSearchActionInHeader.setOnClickListener(null);
    viewSearchActionInHeader = null;
    viewSearchActionInContent.setOnClickListener(null);
    viewSearchActionInContent = null;
    viewSearchContainer.setOnClickListener(null);
    viewSearchContainer = null;
  }
}
