/*
 * Dagger Factory whose get method is typed to supply PaymentFailureUseCase instances on request.
 */
package com.fsn.payments.payment_failure.usercase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureRetryUseCaseFactory implements Factory<PaymentFailureUseCase> {
  @Override
  public final PaymentFailureUseCase get() {
    throw null;
  }
}
