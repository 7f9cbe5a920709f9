package com.fsn.payments.viewmodel;

import dagger.internal.Factory;
import dagger.internal.f;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Supplies the fully qualified name of PaymentRetryViewModel as a plain string.
 */
@f
@s
@t
public final class PaymentRetryViewModelName implements Factory<String> {
  @Override
  public String get() {
    return "com.fsn.payments.viewmodel.PaymentRetryViewModel";
  }
}
