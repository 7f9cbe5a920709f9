/*
 * Declares two Hilt modules for the payment failure package, one installed in the ViewModel
 * component and one in the activity-retained component. Both are empty and have private
 * constructors, so they contribute no bindings of their own.
 */
package com.fsn.payments.payment_failure;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = PaymentFailureHiltModules.class)
public final class PaymentFailureHiltModules {
  private PaymentFailureHiltModules() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class PaymentFailureBindsModule {
    private PaymentFailureBindsModule() {
    }
  }

  @dagger.Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class PaymentFailureProvidesModule {
    private PaymentFailureProvidesModule() {
    }
  }
}
