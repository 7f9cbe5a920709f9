package com.fsn.payments.payment_failure;

import dagger.internal.s;
import dagger.internal.t;

@dagger.internal.f
@s
@t
public final class PaymentFailureViewModelClassName implements dagger.internal.i<String> {
  @Override
  public final String get() {
    return "com.fsn.payments.payment_failure.PaymentFailureViewModel";
  }
}
