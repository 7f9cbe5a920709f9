/*
 * Dagger Factory whose get method is typed to return the repository implementation named as its
 * type argument.
 */
package com.fsn.payments.repository;

@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
public final class PaymentsRepositoryFactory implements dagger.internal.Factory<CashFreeRepositoryImpl> {
  @Override
  public final CashFreeRepositoryImpl get() {
    throw null;
  }
}
