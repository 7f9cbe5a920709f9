/*
 * Dagger Factory for the PaymentFailureUseCase binding in the payment failure module package,
 * carrying empty scope and qualifier metadata, so it is unscoped.
 */
package com.fsn.payments.di.payment_failure;

import com.fsn.payments.payment_failure.usercase.PaymentFailureUseCase;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureUseCaseCFactory implements Factory<PaymentFailureUseCase> {
  @Override
  public final PaymentFailureUseCase get() {
    throw null;
  }
}
