package com.fsn.payments.repository;

@dagger.internal.f
@dagger.internal.s
@dagger.internal.t
public final class PaymentsRepositoryFactory implements dagger.internal.i<CashFreeRepositoryImpl> {
  @Override
  public final CashFreeRepositoryImpl get() {
    throw null;
  }
}
