/*
 * Dagger factory for CredPayRepositoryImpl: it is the Factory a Dagger component calls get on when
 * the graph needs that repository.
 */
package com.fsn.payments.credpay.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class CredPayRepositoryFactory implements Factory<CredPayRepositoryImpl> {
  @Override
  public final CredPayRepositoryImpl get() {
    throw null;
  }
}
