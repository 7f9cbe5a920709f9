package com.fsn.payments.viewmodel;

/**
 * Only holds nested Hilt module classes; it cannot be instantiated because its constructor is
 * private.
 */
@dagger.hilt.codegen.a_2
public final class PaymentRetryViewModelHiltModules {
  private PaymentRetryViewModelHiltModules() {
  }

  @dagger.h
  @dagger.hilt.e
  public static final class PaymentRetryViewModelModule {
    private PaymentRetryViewModelModule() {
    }
  }

  @dagger.h
  @dagger.hilt.e
  public abstract static class PaymentRetryViewModelBindings {
    private PaymentRetryViewModelBindings() {
    }
  }
}
