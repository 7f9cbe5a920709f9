/*
 * Binds the home activity's drawer layout and toolbar to a drawer toggle with open and close
 * accessibility strings. It also hides the soft keyboard while the drawer moves.
 */
package com.fsn.nds.app.modules.home;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fsn.nds.AppUtils;
import com.fsn.nds.R;

public final class HomeDrawerToggle extends ActionBarDrawerToggle {
    public final HomeActivity activity;

    @Override
    public final void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }

    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
        super.onDrawerSlide(view, slideOffset);
        // onDrawerSlide fires on every offset change, so the keyboard is dismissed from the first
        // drag step, not only once the drawer is open.
        AppUtils.hideSoftInput(this.activity);
    }

    /**
     * homeActivity is used only to hide input. activity, drawerLayout and toolbar go to the toggle
     * itself.
     */
    public HomeDrawerToggle(HomeActivity homeActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.activity = homeActivity;
    }
}
