/*
 * Holder of Hilt modules tied to PaymentCashFreeViewModel: one nested module installs into the
 * activity-retained component and an abstract one into the view-model component, and every
 * constructor is private.
 */
package com.fsn.payments.viewmodel_v2;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = PaymentCashFreeViewModel.class)
public final class PaymentCashFreeViewModelHiltModule {
  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ModuleBuilder {
    private ModuleBuilder() {
    }
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBinding {
    private ViewModelBinding() {
    }
  }

  private PaymentCashFreeViewModelHiltModule() {
  }
}
