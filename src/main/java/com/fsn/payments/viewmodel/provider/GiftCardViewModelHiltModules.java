package com.fsn.payments.viewmodel.provider;

/**
 * Only holds nested Hilt module classes; it cannot be instantiated because its constructor is
 * private.
 */
@dagger.hilt.codegen.a_2
public final class GiftCardViewModelHiltModules {
  private GiftCardViewModelHiltModules() {
  }

  @dagger.h
  @dagger.hilt.e
  public static final class GiftCardViewModelModule {
    private GiftCardViewModelModule() {
    }
  }

  @dagger.h
  @dagger.hilt.e
  public abstract static class GiftCardViewModelBindings {
    private GiftCardViewModelBindings() {
    }
  }
}
