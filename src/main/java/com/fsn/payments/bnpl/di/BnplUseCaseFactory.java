/*
 * A Dagger Factory for BnplUseCases whose get() supplies no instance: its throw null raises a
 * NullPointerException on every call.
 */
package com.fsn.payments.bnpl.di;

import com.fsn.payments.bnpl.usecase.BnplUseCases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class BnplUseCaseFactory implements Factory<BnplUseCases> {
  @Override
  public final BnplUseCases get() {
    throw null;
  }
}
