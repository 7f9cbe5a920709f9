/*
 * Dagger factory for ExpressCheckoutRepo. On each get it pulls an ExpressCheckoutApiClient from
 * its provider and passes it to the module's getExpressCheckoutRepo. It sits between the client
 * factory and the use case factory in the chain.
 */
package com.fsn.payments.expressCheckout.di;

import com.fsn.payments.expressCheckout.quickPay.domain.model.ExpressCheckoutApiClient;
import com.fsn.payments.expressCheckout.quickPay.domain.repo.ExpressCheckoutRepo;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ExpressCheckoutModule_GetExpressCheckoutRepoFactory implements Factory<ExpressCheckoutRepo> {
  private final ExpressCheckoutModule module;

  /**
   * A provider rather than a client, so the client is resolved only when a repo is requested;
   * whether a fresh client comes back each time depends on how the provider is bound.
   */
  private final Provider<ExpressCheckoutApiClient> clientProvider;

  public ExpressCheckoutModule_GetExpressCheckoutRepoFactory(ExpressCheckoutModule module,
      Provider<ExpressCheckoutApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ExpressCheckoutRepo get() {
    // The client is fetched on every call, so each get can produce a different repo instance.
    return getExpressCheckoutRepo(module, clientProvider.get());
  }

  public static ExpressCheckoutModule_GetExpressCheckoutRepoFactory create(
      ExpressCheckoutModule module, Provider<ExpressCheckoutApiClient> clientProvider) {
    return new ExpressCheckoutModule_GetExpressCheckoutRepoFactory(module, clientProvider);
  }

  public static ExpressCheckoutRepo getExpressCheckoutRepo(ExpressCheckoutModule instance,
      ExpressCheckoutApiClient client) {
    ExpressCheckoutRepo expressCheckoutRepo = instance.getExpressCheckoutRepo(client);
    // A null repo from the module fails here instead of surfacing later when the use case is built
    // from it.
    Preconditions.checkNotNullFromProvides(expressCheckoutRepo);
    return expressCheckoutRepo;
  }
}
