/*
 * Holds two empty Dagger modules tied to UpiVerifyVpaViewModel, one installed in the
 * activity-retained component and one in the view model component; neither declares bindings, and
 * private constructors keep every class uninstantiable.
 */
package com.fsn.payments.viewmodel;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = UpiVerifyVpaViewModel.class)
public final class UpiVerifyVpaViewModelHiltModules {
  private UpiVerifyVpaViewModelHiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class UpiVerifyVpaViewModelModule {
    private UpiVerifyVpaViewModelModule() {
    }
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class UpiVerifyVpaViewModelBindings {
    private UpiVerifyVpaViewModelBindings() {
    }
  }
}
