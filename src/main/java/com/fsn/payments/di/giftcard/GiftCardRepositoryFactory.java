/*
 * Dagger Factory for the GiftCardBalanceRepository binding in the gift card module package,
 * declared with empty scope and qualifier metadata, so it is unscoped and unqualified.
 */
package com.fsn.payments.di.giftcard;

import com.fsn.payments.repository.GiftCardBalanceRepository;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class GiftCardRepositoryFactory implements Factory<GiftCardBalanceRepository> {
  @Override
  public final GiftCardBalanceRepository get() {
    throw null;
  }
}
