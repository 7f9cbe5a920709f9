/*
 * Dagger Factory for the EddDomainUseCase binding in the EDD module package, carrying empty scope
 * and qualifier metadata, so it is unscoped and unqualified.
 */
package com.fsn.payments.edd.di;

import com.fsn.payments.edd.domain.EddDomainUseCase;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EddDomainFactory implements Factory<EddDomainUseCase> {
  @Override
  public final EddDomainUseCase get() {
    throw null;
  }
}
