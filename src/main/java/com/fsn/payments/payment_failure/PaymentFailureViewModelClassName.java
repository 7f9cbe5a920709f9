/*
 * Dagger Factory that supplies, as a String, the fully qualified class name of
 * PaymentFailureViewModel.
 */
package com.fsn.payments.payment_failure;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureViewModelClassName implements dagger.internal.Factory<String> {
  @Override
  public final String get() {
    return "com.fsn.payments.payment_failure.PaymentFailureViewModel";
  }
}
