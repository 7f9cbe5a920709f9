/*
 * Dagger factory for PaymentRetryViewModel that builds a new instance with its no-argument
 * constructor on every get() call, so callers never share one.
 */
package com.fsn.payments.viewmodel;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class PaymentRetryViewModelFactory implements Factory<PaymentRetryViewModel> {
  @Override
  public PaymentRetryViewModel get() {
    return new PaymentRetryViewModel();
  }
}
