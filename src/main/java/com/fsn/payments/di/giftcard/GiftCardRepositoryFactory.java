package com.fsn.payments.di.giftcard;

import com.fsn.payments.repository.GiftCardBalanceRepository;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for GiftCardBalanceRepository; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class GiftCardRepositoryFactory implements Factory<GiftCardBalanceRepository> {
  @Override
  public final GiftCardBalanceRepository get() {
    throw null;
  }
}
