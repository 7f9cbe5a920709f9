/*
 * Dagger factory for CredPayUseCase: it is the Factory a Dagger component calls get on whenever
 * the graph needs that use case.
 */
package com.fsn.payments.credpay.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CredPayUseCaseFactory implements Factory<CredPayUseCase> {
  @Override
  public final CredPayUseCase get() {
    throw null;
  }
}
