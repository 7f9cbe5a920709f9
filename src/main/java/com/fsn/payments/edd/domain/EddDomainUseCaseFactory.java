/*
 * Dagger Factory for the EddDomainUseCase binding in the domain package, with empty scope and
 * qualifier metadata, so it is unscoped and unqualified.
 */
package com.fsn.payments.edd.domain;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EddDomainUseCaseFactory implements Factory<EddDomainUseCase> {
  @Override
  public final EddDomainUseCase get() {
    throw null;
  }
}
