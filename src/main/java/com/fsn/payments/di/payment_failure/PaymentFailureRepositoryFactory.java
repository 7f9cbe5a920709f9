package com.fsn.payments.di.payment_failure;

import com.fsn.payments.payment_failure.repository.OfferRollbackRepository;

import dagger.internal.Factory;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for OfferRollbackRepository; it has no fields and takes no dependencies.
 */
@dagger.internal.f
@s
@t
public final class PaymentFailureRepositoryFactory implements Factory<OfferRollbackRepository> {
  @Override
  public final OfferRollbackRepository get() {
    throw null;
  }
}
