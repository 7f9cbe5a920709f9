/*
 * Dagger Factory that builds EddSavedPaymentViewModel from an EddDomainUseCase provider. The
 * provider is stored at construction, or through create(), and each get() asks it for a use case
 * and passes that to newInstance(), so every call yields a new view model. newInstance() also lets
 * a caller that already holds a use case build the view model directly.
 */
package com.fsn.payments.edd.presentation;

import com.fsn.payments.edd.domain.EddDomainUseCase;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EddSavedPaymentViewModel_Factory implements Factory<EddSavedPaymentViewModel> {
  private final Provider<EddDomainUseCase> savedPaymentCartRefreshUseCaseProvider;

  public EddSavedPaymentViewModel_Factory(
      Provider<EddDomainUseCase> savedPaymentCartRefreshUseCaseProvider) {
    this.savedPaymentCartRefreshUseCaseProvider = savedPaymentCartRefreshUseCaseProvider;
  }

  @Override
  public EddSavedPaymentViewModel get() {
    // The provider is resolved on every call rather than once, so the use case binding's own scope
    // decides whether view models share a use case.
    return newInstance(savedPaymentCartRefreshUseCaseProvider.get());
  }

  public static EddSavedPaymentViewModel_Factory create(
      Provider<EddDomainUseCase> savedPaymentCartRefreshUseCaseProvider) {
    return new EddSavedPaymentViewModel_Factory(savedPaymentCartRefreshUseCaseProvider);
  }

  public static EddSavedPaymentViewModel newInstance(
      EddDomainUseCase savedPaymentCartRefreshUseCase) {
    return new EddSavedPaymentViewModel(savedPaymentCartRefreshUseCase);
  }
}
