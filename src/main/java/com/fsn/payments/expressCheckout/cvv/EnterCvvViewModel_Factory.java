/*
 * Dagger factory that builds an EnterCvvViewModel from an ExpressCheckoutUseCaseHandler. The
 * handler is pulled from the held provider on each get, and nothing is cached, so every call
 * yields a new view model.
 */
package com.fsn.payments.expressCheckout.cvv;

import com.fsn.payments.expressCheckout.quickPay.domain.usecase.ExpressCheckoutUseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EnterCvvViewModel_Factory implements Factory<EnterCvvViewModel> {
  /**
   * Resolved lazily on each get; whether the same handler comes back each time depends on how the
   * provider is bound.
   */
  private final Provider<ExpressCheckoutUseCaseHandler> useCaseHandlerProvider;

  public EnterCvvViewModel_Factory(Provider<ExpressCheckoutUseCaseHandler> useCaseHandlerProvider) {
    this.useCaseHandlerProvider = useCaseHandlerProvider;
  }

  @Override
  public EnterCvvViewModel get() {
    return newInstance(useCaseHandlerProvider.get());
  }

  public static EnterCvvViewModel_Factory create(
      Provider<ExpressCheckoutUseCaseHandler> useCaseHandlerProvider) {
    return new EnterCvvViewModel_Factory(useCaseHandlerProvider);
  }

  /**
   * Static creation path for callers that already hold a handler, skipping the provider.
   */
  public static EnterCvvViewModel newInstance(ExpressCheckoutUseCaseHandler useCaseHandler) {
    return new EnterCvvViewModel(useCaseHandler);
  }
}
