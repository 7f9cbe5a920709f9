package com.fsn.payments.payment_failure.repository;

import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class PaymentFailureRepositoryFactory implements dagger.internal.i<OfferRollbackRepositoryImpl> {
  @Override
  public final OfferRollbackRepositoryImpl get() {
    throw null;
  }
}
