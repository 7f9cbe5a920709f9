/*
 * Dagger Factory whose get method is typed to supply PaymentFailureRepositoryImpl instances on
 * request.
 */
package com.fsn.payments.payment_failure.repository;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureLocalSourceFactory implements dagger.internal.Factory<PaymentFailureRepositoryImpl> {
  @Override
  public final PaymentFailureRepositoryImpl get() {
    throw null;
  }
}
