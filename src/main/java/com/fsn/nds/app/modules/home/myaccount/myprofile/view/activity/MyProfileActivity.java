/*
 * Hosts the profile navigation graph, starting at the profile fragment with no arguments, and
 * serves as the toolbar host for its pages. The title, subtitle, toolbar setup, show and hide
 * methods all have empty bodies, and getToolbar returns null, so only attachToolbar and
 * hideActionBar act on the action bar. Destination changes are ignored and no current page is
 * reported.
 */
package com.fsn.nds.app.modules.home.myaccount.myprofile.view.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.fsn.nds.R;
import com.fsn.nds.app.routes.containers.AbstractNavHostActivity;
import com.fsn.nds.app.utils.ToolbarHost;
import com.fsn.nds.databinding.ViewBindingBase;

public class MyProfileActivity extends AbstractNavHostActivity<ViewBindingBase> implements ToolbarHost {


    @Override
    public final void setTitle(String title) {

    }

    @Override
    public final void setSecondaryTitle(String subtitle) {

    }

    @Override
    public final void setupToolbar(Toolbar toolbar) {

    }

    /**
     * setSupportActionBar is called even for a null toolbar; the back arrow, up navigation and
     * show steps run only when the toolbar is non-null and an action bar exists.
     */
    @Override
    public final void attachToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (toolbar != null) {

            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().show();
            }
        }
    }

    @Override
    public final void hideToolbar() {

    }

    @Override
    public final void showToolbar() {

    }

    /**
     * Graph and start destination come from resources; the start id must match a destination that
     * exists in this graph.
     */
    @Override
    public final int getNavGraphId() {
        return R.navigation.activity_profile_nav_graph;
    }

    @Nullable
    @Override
    public final Object getCurrentPage() {
        return null;
    }

    @Override
    public final int getStartDestinationId() {
        return R.id.profileFragment;
    }

    @Nullable
    @Override
    public final Bundle getStartDestinationArgs() {
        return null;
    }

    @Override
    public final void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                                     @Nullable Bundle arguments) {



    }

    @Override
    public final void setSubtitle(String subtitle) {

    }

    @Override
    public final Toolbar getToolbar() {
        return null;
    }

    /**
     * Not an override; it does nothing while no support action bar exists, for example before
     * attachToolbar has set one.
     */
    public final void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }


}
