/*
 * Dagger Factory for the OfferRollbackRepository binding in the payment failure module package;
 * empty scope and qualifier metadata leave it unscoped and unqualified.
 */
package com.fsn.payments.di.payment_failure;

import com.fsn.payments.payment_failure.repository.OfferRollbackRepository;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureRepositoryFactory implements Factory<OfferRollbackRepository> {
  @Override
  public final OfferRollbackRepository get() {
    throw null;
  }
}
