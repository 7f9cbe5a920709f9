/*
 * Binds HomeActivity's views on top of the bindings that its ToolbarFragmentContainerActivity base
 * sets up. The base constructor runs first, then each required view is looked up by ID, checked
 * against its class and stored in the activity's field. unbind nulls those fields and then lets
 * the base clear its own, and no listeners are attached here.
 */
package com.fsn.nds.app.modules.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.fsn.nds.R;
import com.fsn.nds.app.routes.containers.ToolbarFragmentContainerActivity_ViewBinding;
import com.fsn.nds.app.widgets.CommonNudge;
import com.fsn.nds.app.widgets.HomeNudge;
import com.fsn.nds.app.widgets.NativeDisplay;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class HomeActivity_ViewBinding extends ToolbarFragmentContainerActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a second unbind sees null and throws.
   */
  public HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    // The superclass binds its own views first, so its lookups must also succeed before any field
    // here is set.
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing ID or a mismatched view class throws during construction,
    // and any fields assigned before that point stay set.
    target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomNavigationView = Utils.castView(Utils.findRequiredView(source, R.id.bottom_nav_view, "field 'bottomNavigationView'"), R.id.bottom_nav_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.txtToolTip = Utils.castView(Utils.findRequiredView(source, R.id.txt_tooltip, "field 'txtToolTip'"), R.id.txt_tooltip, "field 'txtToolTip'", TextView.class);
    // Looked up by R.id.app_bar_layout; CategorySelectedAnimationCallback makes this layout
    // visible after a store is chosen.
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlBottomNav = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom_nav, "field 'rlBottomNav'"), R.id.rl_bottom_nav, "field 'rlBottomNav'", RelativeLayout.class);
    // CategorySelectedAnimationCallback does nothing unless this field is non-null, and unbind
    // sets it back to null.
    target.categorySelectorFragmentView = Utils.castView(Utils.findRequiredView(source, R.id.category_selector_fragment, "field 'categorySelectorFragmentView'"), R.id.category_selector_fragment, "field 'categorySelectorFragmentView'", FragmentContainerView.class);
    target.navigationView = Utils.castView(Utils.findRequiredView(source, R.id.nav_view, "field 'navigationView'"), R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.homeNudge = Utils.castView(Utils.findRequiredView(source, R.id.homeNudge, "field 'homeNudge'"), R.id.homeNudge, "field 'homeNudge'", HomeNudge.class);
    target.bottomViewDivider = Utils.findRequiredView(source, R.id.bottom_view_divider, "field 'bottomViewDivider'");
    target.ivCrossPoll = Utils.castView(Utils.findRequiredView(source, R.id.ivCrossPoll, "field 'ivCrossPoll'"), R.id.ivCrossPoll, "field 'ivCrossPoll'", ImageView.class);
    target.nativeDisplay = Utils.castView(Utils.findRequiredView(source, R.id.native_display, "field 'nativeDisplay'"), R.id.native_display, "field 'nativeDisplay'", NativeDisplay.class);
    target.loginNudge = Utils.castView(Utils.findRequiredView(source, R.id.login_nudge, "field 'loginNudge'"), R.id.login_nudge, "field 'loginNudge'", CommonNudge.class);
  }

  @Override
  public final void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so a repeated call fails at the null check above.
    this.target = null;

    target.drawerLayout = null;
    target.viewPager = null;
    target.bottomNavigationView = null;
    target.txtToolTip = null;
    target.appBarLayout = null;
    target.rlBottomNav = null;
    target.categorySelectorFragmentView = null;
    target.navigationView = null;
    target.homeNudge = null;
    target.bottomViewDivider = null;
    target.ivCrossPoll = null;
    target.nativeDisplay = null;
    target.loginNudge = null;

    // Called last, so the base binding clears its own fields after this subclass's fields.
    super.unbind();
  }
}
