package com.fsn.payments.di.payment;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

import retrofit2.Retrofit;

/**
 * Dagger factory for Retrofit; it has no fields and takes no dependencies.
 */
@f
@s
@t
public final class PaymentRetrofitFactory implements Factory<Retrofit> {
  @Override
  public final Retrofit get() {
    throw null;
  }
}
