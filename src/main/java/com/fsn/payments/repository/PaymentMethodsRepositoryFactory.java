package com.fsn.payments.repository;

@dagger.internal.f
@dagger.internal.s
@dagger.internal.t
public final class PaymentMethodsRepositoryFactory implements dagger.internal.i<PaymentRepositoryImpl> {
  @Override
  public final PaymentRepositoryImpl get() {
    throw null;
  }
}
