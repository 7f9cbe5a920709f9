package com.fsn.payments.viewmodel;

/**
 * Only holds nested Hilt module classes; it cannot be instantiated because its constructor is
 * private.
 */
@dagger.hilt.codegen.a_2
public final class UpiVerifyVpaViewModelHiltModules {
  private UpiVerifyVpaViewModelHiltModules() {
  }

  @dagger.h
  @dagger.hilt.e
  public static final class UpiVerifyVpaViewModelModule {
    private UpiVerifyVpaViewModelModule() {
    }
  }

  @dagger.h
  @dagger.hilt.e
  public abstract static class UpiVerifyVpaViewModelBindings {
    private UpiVerifyVpaViewModelBindings() {
    }
  }
}
