/*
 * Dagger Factory for the CashFreeApi binding, declared with empty scope and qualifier metadata so
 * the binding is neither scoped nor qualified.
 */
package com.fsn.payments.di.cashfree;

import com.fsn.payments.api.CashFreeApi;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CashfreeApiFactory implements Factory<CashFreeApi> {
  @Override
  public final CashFreeApi get() {
    throw null;
  }
}
