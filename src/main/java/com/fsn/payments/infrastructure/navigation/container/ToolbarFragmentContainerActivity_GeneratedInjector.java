package com.fsn.payments.infrastructure.navigation.container;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Lets the activity component inject ToolbarFragmentContainerActivity. */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ToolbarFragmentContainerActivity_GeneratedInjector {
  void injectToolbarFragmentContainerActivity(ToolbarFragmentContainerActivity toolbarFragmentContainerActivity);
}
