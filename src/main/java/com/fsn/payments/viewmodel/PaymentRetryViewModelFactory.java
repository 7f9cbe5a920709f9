package com.fsn.payments.viewmodel;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Every get() call builds a new PaymentRetryViewModel; nothing is cached.
 */
@f
@s
@t
public final class PaymentRetryViewModelFactory implements Factory<PaymentRetryViewModel> {
  @Override
  public PaymentRetryViewModel get() {
    return new PaymentRetryViewModel();
  }
}
