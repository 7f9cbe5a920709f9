/*
 * Dagger Factory for the CheckoutApi binding in the payment failure module package, declared with
 * empty scope and qualifier metadata.
 */
package com.fsn.payments.di.payment_failure;

import com.fsn.payments.api.CheckoutApi;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentFailureApiFactory implements Factory<CheckoutApi> {
  @Override
  public final CheckoutApi get() {
    throw null;
  }
}
