/*
 * Dagger factory for ExpressCheckoutUseCase, the last link of the client, repo and use case chain.
 * Each get resolves a repo from its provider and hands it to the module's
 * getExpressCheckoutUseCase, so building a use case also pulls a client through the repo factory.
 */
package com.fsn.payments.expressCheckout.di;

import com.fsn.payments.expressCheckout.quickPay.domain.repo.ExpressCheckoutRepo;
import com.fsn.payments.expressCheckout.quickPay.domain.usecase.ExpressCheckoutUseCase;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ExpressCheckoutModule_GetExpressCheckoutUseCaseFactory implements Factory<ExpressCheckoutUseCase> {
  private final ExpressCheckoutModule module;

  /**
   * A provider rather than a repo, so the repo and its client are only built when a use case is
   * actually requested.
   */
  private final Provider<ExpressCheckoutRepo> repoProvider;

  public ExpressCheckoutModule_GetExpressCheckoutUseCaseFactory(ExpressCheckoutModule module,
      Provider<ExpressCheckoutRepo> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ExpressCheckoutUseCase get() {
    // Nothing is cached here, so any reuse of the repo or use case comes from how the providers
    // are bound.
    return getExpressCheckoutUseCase(module, repoProvider.get());
  }

  public static ExpressCheckoutModule_GetExpressCheckoutUseCaseFactory create(
      ExpressCheckoutModule module, Provider<ExpressCheckoutRepo> repoProvider) {
    return new ExpressCheckoutModule_GetExpressCheckoutUseCaseFactory(module, repoProvider);
  }

  public static ExpressCheckoutUseCase getExpressCheckoutUseCase(ExpressCheckoutModule instance,
      ExpressCheckoutRepo repo) {
    ExpressCheckoutUseCase expressCheckoutUseCase = instance.getExpressCheckoutUseCase(repo);
    // A null use case from the module fails here rather than at the point where it is injected.
    Preconditions.checkNotNullFromProvides(expressCheckoutUseCase);
    return expressCheckoutUseCase;
  }
}
