/*
 * Holds two empty nested Dagger modules tied to SimplViewModel. One is installed in
 * ViewModelComponent and the other in ActivityRetainedComponent. All three classes have only
 * private constructors, so none can be instantiated.
 */
package com.fsn.payments.bnpl.viewmodel;


@dagger.hilt.codegen.OriginatingElement(topLevelClass = SimplViewModel.class)
public final class SimplViewModelModule {
  private SimplViewModelModule() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class SimplViewModelBindsModule {
    private SimplViewModelBindsModule() {
    }
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class SimplViewModelProvidesModule {
    private SimplViewModelProvidesModule() {
    }
  }
}
