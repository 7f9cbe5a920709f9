package com.fsn.payments.di.card;

import com.fsn.payments.repository.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for PaymentRepository; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class CardRepositoryFactory implements Factory<PaymentRepository> {
  @Override
  public final PaymentRepository get() {
    throw null;
  }
}
