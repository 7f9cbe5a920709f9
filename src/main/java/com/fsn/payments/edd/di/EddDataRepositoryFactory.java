/*
 * Dagger Factory for the EddDataRepository binding in the EDD module package, whose empty scope
 * and qualifier metadata leave it unscoped and unqualified.
 */
package com.fsn.payments.edd.di;

import com.fsn.payments.edd.data.EddDataRepository;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EddDataRepositoryFactory implements Factory<EddDataRepository> {
  @Override
  public final EddDataRepository get() {
    throw null;
  }
}
