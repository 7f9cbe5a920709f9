/*
 * Dagger Factory whose get method is typed to supply OfferRollbackUseCase instances on request.
 */
package com.fsn.payments.payment_failure.usercase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureUseCaseFactory implements Factory<OfferRollbackUseCase> {
  @Override
  public final OfferRollbackUseCase get() {
    throw null;
  }
}
