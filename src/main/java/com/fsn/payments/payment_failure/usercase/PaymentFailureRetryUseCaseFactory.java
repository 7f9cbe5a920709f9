package com.fsn.payments.payment_failure.usercase;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

@f
@s
@t
public final class PaymentFailureRetryUseCaseFactory implements i<PaymentFailureUseCase> {
  @Override
  public final PaymentFailureUseCase get() {
    throw null;
  }
}
