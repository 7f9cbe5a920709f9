package com.fsn.payments.payment_failure;

@dagger.hilt.codegen.a_2
public final class PaymentFailureHiltModules {
  private PaymentFailureHiltModules() {
  }

  @dagger.h
  @dagger.hilt.e
  public abstract static class PaymentFailureBindsModule {
    private PaymentFailureBindsModule() {
    }
  }

  @dagger.h
  @dagger.hilt.e
  public static final class PaymentFailureProvidesModule {
    private PaymentFailureProvidesModule() {
    }
  }
}
