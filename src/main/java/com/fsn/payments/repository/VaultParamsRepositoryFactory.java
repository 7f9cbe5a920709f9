package com.fsn.payments.repository;

@dagger.internal.f
@dagger.internal.s
@dagger.internal.t
public final class VaultParamsRepositoryFactory implements dagger.internal.i<GiftCardBalanceRepositoryImpl> {
  @Override
  public final GiftCardBalanceRepositoryImpl get() {
    throw null;
  }
}
