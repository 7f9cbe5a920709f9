/*
 * Dagger Factory for the OfferRollbackUseCase binding in the payment failure module package, whose
 * empty scope and qualifier metadata mark it unscoped and unqualified.
 */
package com.fsn.payments.di.payment_failure;

import com.fsn.payments.payment_failure.usercase.OfferRollbackUseCase;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureUseCaseFactory implements Factory<OfferRollbackUseCase> {
  @Override
  public final OfferRollbackUseCase get() {
    throw null;
  }
}
