/*
 * A Hilt entry point installed in the activity component that exposes one method, injectContainer.
 */
package com.fsn.nds.app.routes.containers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ContainerEntryPoint {

    void injectContainer();
}
