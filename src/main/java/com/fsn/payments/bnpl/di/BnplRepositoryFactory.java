/*
 * A Dagger Factory for BnplRepository whose get() supplies no instance: its throw null raises a
 * NullPointerException on every call.
 */
package com.fsn.payments.bnpl.di;

import com.fsn.payments.bnpl.repository.BnplRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class BnplRepositoryFactory implements Factory<BnplRepository> {
  @Override
  public final BnplRepository get() {
    throw null;
  }
}
