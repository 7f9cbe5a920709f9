/*
 * A Dagger Factory for SimplPaymentApi whose get() supplies no instance: its throw null raises a
 * NullPointerException on every call.
 */
package com.fsn.payments.bnpl.di;

import com.fsn.payments.bnpl.api.SimplPaymentApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class BnplApiFactory implements Factory<SimplPaymentApi> {
  @Override
  public final SimplPaymentApi get() {
    throw null;
  }
}
