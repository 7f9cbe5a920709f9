package com.fsn.payments.usecase;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Implements the Dagger Factory contract for PaymentUseCase, but get() can never supply one.
 */
@f
@s
@t
public final class PaymentUseCaseFactory implements Factory<PaymentUseCase> {
  @Override
  public PaymentUseCase get() {
    // this factory never provides an instance; it always fails with a NullPointerException
    throw null;
  }
}
