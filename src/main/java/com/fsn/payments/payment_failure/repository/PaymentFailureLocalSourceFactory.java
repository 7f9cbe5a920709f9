package com.fsn.payments.payment_failure.repository;

import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class PaymentFailureLocalSourceFactory implements dagger.internal.i<PaymentFailureRepositoryImpl> {
  @Override
  public final PaymentFailureRepositoryImpl get() {
    throw null;
  }
}
