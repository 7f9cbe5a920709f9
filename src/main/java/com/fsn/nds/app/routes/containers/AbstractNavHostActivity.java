/*
 * Hosts a Navigation component graph inside a data-bound layout. Subclasses pick the graph, its
 * start destination and that destination's arguments through three abstract getters. onCreate
 * builds the graph only on a fresh start, and onRestoreInstanceState builds it on recreation, so
 * initNavGraph runs once for each activity instance. The activity listens to its own destination
 * changes. Up navigation tries the controller first, then the superclass, then back.
 */
package com.fsn.nds.app.routes.containers;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHost;

import com.fsn.nds.R;
import com.fsn.nds.app.modules.home.myaccount.ProfileMediaHelper;

public abstract class AbstractNavHostActivity<T extends ViewDataBinding> extends ProfileMediaHelper
        implements NavHost, NavController.OnDestinationChangedListener {


    public NavController navController;

    private void initNavGraph() {
        NavHost navHost = (NavHost) getSupportFragmentManager().findFragmentById(R.id.nav_host);

        if (navHost == null) {
            throw new IllegalStateException("Activity " + getClass().getName() + " requires a NavHost");
        }

        navController = navHost.getNavController();
        // The start destination set in the graph resource is replaced by getStartDestinationId(),
        // so subclasses can reuse one graph with different entry screens.
        NavGraph graph = navController.getNavInflater().inflate(getNavGraphId());
        graph.setStartDestination(getStartDestinationId());
        // The arguments from getStartDestinationArgs() reach only the start destination.
        navController.setGraph(graph, getStartDestinationArgs());

        navController.addOnDestinationChangedListener(this);
    }

    @Override
    public final NavController getNavController() {
        // navController stays null until initNavGraph has run from onCreate or
        // onRestoreInstanceState.
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return navController;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_abstract_nav_host);
        if (savedInstanceState == null)
            initNavGraph();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        initNavGraph();
    }

    public abstract int getNavGraphId();

    public abstract int getStartDestinationId();

    public abstract Bundle getStartDestinationArgs();

    @Override
    public final boolean onSupportNavigateUp() {
        if (!getNavController().navigateUp()) {
            // Fall through to super-behavior if there is a failure
            if (!super.onSupportNavigateUp())
                onBackPressed();
        }
        // Returns true even when the event ends in onBackPressed, so the up event is always
        // reported as handled.
        return true;
    }
}
