package com.fsn.payments.di.payment_failure;

import com.fsn.payments.api.CheckoutApi;

import dagger.internal.Factory;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for CheckoutApi; it has no fields and takes no dependencies.
 */
@dagger.internal.f
@s
@t
public final class PaymentFailureApiFactory implements Factory<CheckoutApi> {
  @Override
  public final CheckoutApi get() {
    throw null;
  }
}
