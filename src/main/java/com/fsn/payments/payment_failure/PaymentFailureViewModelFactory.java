package com.fsn.payments.payment_failure;

import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class PaymentFailureViewModelFactory implements dagger.internal.i<PaymentFailureViewModel> {
  @Override
  public final PaymentFailureViewModel get() {
    throw null;
  }
}
