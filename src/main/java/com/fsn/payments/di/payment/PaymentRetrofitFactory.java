/*
 * Dagger Factory for the payment module's Retrofit binding; the empty scope and qualifier metadata
 * mark it as unscoped and unqualified.
 */
package com.fsn.payments.di.payment;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentRetrofitFactory implements Factory<Retrofit> {
  @Override
  public final Retrofit get() {
    throw null;
  }
}
