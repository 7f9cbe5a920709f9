/*
 * Holds two empty Dagger modules tied to PaymentRetryViewModel, one installed in the
 * activity-retained component and one in the view model component; neither declares bindings, and
 * private constructors keep every class uninstantiable.
 */
package com.fsn.payments.viewmodel;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = PaymentRetryViewModel.class)
public final class PaymentRetryViewModelHiltModules {
  private PaymentRetryViewModelHiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class PaymentRetryViewModelModule {
    private PaymentRetryViewModelModule() {
    }
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class PaymentRetryViewModelBindings {
    private PaymentRetryViewModelBindings() {
    }
  }
}
