/*
 * Dagger Factory whose get method is typed to supply GiftCardBalanceRepositoryImpl instances on
 * request.
 */
package com.fsn.payments.repository;

@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
public final class VaultParamsRepositoryFactory implements dagger.internal.Factory<GiftCardBalanceRepositoryImpl> {
  @Override
  public final GiftCardBalanceRepositoryImpl get() {
    throw null;
  }
}
