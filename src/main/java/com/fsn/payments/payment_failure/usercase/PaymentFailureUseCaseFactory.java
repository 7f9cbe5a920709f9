package com.fsn.payments.payment_failure.usercase;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class PaymentFailureUseCaseFactory implements i<OfferRollbackUseCase> {
  @Override
  public final OfferRollbackUseCase get() {
    throw null;
  }
}
