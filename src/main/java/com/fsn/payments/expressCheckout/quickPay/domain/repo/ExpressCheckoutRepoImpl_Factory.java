/*
 * Dagger factory for ExpressCheckoutRepoImpl through its injected constructor. Each get pulls an
 * ExpressCheckoutApiClient from the provider and constructs a new repo, and this class applies no
 * scoping of its own.
 */
package com.fsn.payments.expressCheckout.quickPay.domain.repo;

import com.fsn.payments.expressCheckout.quickPay.domain.model.ExpressCheckoutApiClient;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ExpressCheckoutRepoImpl_Factory implements Factory<ExpressCheckoutRepoImpl> {
  /**
   * Resolved on every get, so the repo shares a client only if the provider returns the same one.
   */
  private final Provider<ExpressCheckoutApiClient> clientProvider;

  public ExpressCheckoutRepoImpl_Factory(Provider<ExpressCheckoutApiClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ExpressCheckoutRepoImpl get() {
    return newInstance(clientProvider.get());
  }

  public static ExpressCheckoutRepoImpl_Factory create(
      Provider<ExpressCheckoutApiClient> clientProvider) {
    return new ExpressCheckoutRepoImpl_Factory(clientProvider);
  }

  /**
   * Static creation path for callers that already hold a client, skipping the provider.
   */
  public static ExpressCheckoutRepoImpl newInstance(ExpressCheckoutApiClient client) {
    return new ExpressCheckoutRepoImpl(client);
  }
}
