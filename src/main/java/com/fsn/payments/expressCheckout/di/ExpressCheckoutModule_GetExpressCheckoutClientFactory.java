/*
 * Dagger factory that supplies the ExpressCheckoutApiClient by calling getExpressCheckoutClient on
 * the module instance it holds, with no dependencies of its own.
 */
package com.fsn.payments.expressCheckout.di;

import com.fsn.payments.expressCheckout.quickPay.domain.model.ExpressCheckoutApiClient;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ExpressCheckoutModule_GetExpressCheckoutClientFactory implements Factory<ExpressCheckoutApiClient> {
  /**
   * Module instance handed in by the component; the client comes from this object's method, so any
   * state the module carries is used.
   */
  private final ExpressCheckoutModule module;

  public ExpressCheckoutModule_GetExpressCheckoutClientFactory(ExpressCheckoutModule module) {
    this.module = module;
  }

  @Override
  public ExpressCheckoutApiClient get() {
    return getExpressCheckoutClient(module);
  }

  public static ExpressCheckoutModule_GetExpressCheckoutClientFactory create(
      ExpressCheckoutModule module) {
    return new ExpressCheckoutModule_GetExpressCheckoutClientFactory(module);
  }

  public static ExpressCheckoutApiClient getExpressCheckoutClient(ExpressCheckoutModule instance) {
    ExpressCheckoutApiClient expressCheckoutClient = instance.getExpressCheckoutClient();
    // Throws if the module returns null, because Dagger forbids null from a provides method unless
    // it is marked nullable.
    Preconditions.checkNotNullFromProvides(expressCheckoutClient);
    return expressCheckoutClient;
  }
}
