package com.fsn.payments.di.payment_failure;

import com.fsn.payments.payment_failure.repository.PaymentFailureRepository;

import dagger.internal.Factory;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for PaymentFailureRepository; it has no fields and takes no dependencies.
 */
@dagger.internal.f
@s
@t
public final class PaymentFailureRepositoryEFactory implements Factory<PaymentFailureRepository> {
  @Override
  public final PaymentFailureRepository get() {
    throw null;
  }
}
