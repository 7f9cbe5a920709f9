package com.fsn.payments.usecase;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

/**
 * Implements the Dagger Factory contract for PaymentUseCase, but get() can never supply one.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentUseCaseFactory implements Factory<PaymentUseCase> {
  @Override
  public PaymentUseCase get() {
    // this factory never provides an instance; it always fails with a NullPointerException
    throw null;
  }
}
