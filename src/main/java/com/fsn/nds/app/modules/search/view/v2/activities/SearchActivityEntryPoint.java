package com.fsn.nds.app.modules.search.view.v2.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injection entry of the search screen; ActivityComponentImpl implements it.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchActivityEntryPoint {

    void injectSearchActivity();
}
