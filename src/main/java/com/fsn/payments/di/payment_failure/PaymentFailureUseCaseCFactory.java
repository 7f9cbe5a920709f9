package com.fsn.payments.di.payment_failure;

import com.fsn.payments.payment_failure.usercase.PaymentFailureUseCase;

import dagger.internal.Factory;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for PaymentFailureUseCase; it has no fields and takes no dependencies.
 */
@dagger.internal.f
@s
@t
public final class PaymentFailureUseCaseCFactory implements Factory<PaymentFailureUseCase> {
  @Override
  public final PaymentFailureUseCase get() {
    throw null;
  }
}
