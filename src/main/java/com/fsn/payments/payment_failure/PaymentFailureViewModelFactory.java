/*
 * Dagger Factory whose get method is typed to supply PaymentFailureViewModel instances on request.
 */
package com.fsn.payments.payment_failure;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureViewModelFactory implements dagger.internal.Factory<PaymentFailureViewModel> {
  @Override
  public final PaymentFailureViewModel get() {
    throw null;
  }
}
