package com.fsn.nds.app.explore.views;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injection entry of the explore activity; ActivityComponentImpl implements it.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ExploreActivityEntryPoint {

    void injectExploreActivity();
}
