/*
 * Declares a Dagger Factory whose type argument is BnplRepositoryImpl, marked with Dagger's
 * generated, scope and qualifier metadata annotations.
 */
package com.fsn.payments.bnpl.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class BnplRepositoryFactory implements Factory<BnplRepositoryImpl> {
  @Override
  public final BnplRepositoryImpl get() {
    throw null;
  }
}
