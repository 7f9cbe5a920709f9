/*
 * Dagger Factory for the CashFreeRepository binding in the cashfree module package; the empty
 * scope and qualifier metadata leave the binding unscoped and unqualified.
 */
package com.fsn.payments.di.cashfree;

import com.fsn.payments.repository.CashFreeRepository;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CashfreeRepositoryFactory implements Factory<CashFreeRepository> {
  @Override
  public final CashFreeRepository get() {
    throw null;
  }
}
