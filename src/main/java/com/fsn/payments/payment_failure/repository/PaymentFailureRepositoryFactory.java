/*
 * Dagger Factory whose get method is typed to supply OfferRollbackRepositoryImpl instances on
 * request.
 */
package com.fsn.payments.payment_failure.repository;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureRepositoryFactory implements dagger.internal.Factory<OfferRollbackRepositoryImpl> {
  @Override
  public final OfferRollbackRepositoryImpl get() {
    throw null;
  }
}
