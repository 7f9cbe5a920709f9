package com.fsn.payments.di.payment_failure;

import com.fsn.payments.payment_failure.usercase.OfferRollbackUseCase;

import dagger.internal.Factory;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for OfferRollbackUseCase; it has no fields and takes no dependencies.
 */
@dagger.internal.f
@s
@t
public final class PaymentFailureUseCaseFactory implements Factory<OfferRollbackUseCase> {
  @Override
  public final OfferRollbackUseCase get() {
    throw null;
  }
}
