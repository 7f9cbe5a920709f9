/*
 * Dagger Factory for the PaymentFailureRepository binding in the payment failure module package,
 * with empty scope and qualifier metadata, so it is unscoped and unqualified.
 */
package com.fsn.payments.di.payment_failure;

import com.fsn.payments.payment_failure.repository.PaymentFailureRepository;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureRepositoryEFactory implements Factory<PaymentFailureRepository> {
  @Override
  public final PaymentFailureRepository get() {
    throw null;
  }
}
