/*
 * Dagger Factory whose get method is typed to supply PaymentRepositoryImpl instances on request.
 */
package com.fsn.payments.repository;

@dagger.internal.DaggerGenerated
@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
public final class PaymentMethodsRepositoryFactory implements dagger.internal.Factory<PaymentRepositoryImpl> {
  @Override
  public final PaymentRepositoryImpl get() {
    throw null;
  }
}
