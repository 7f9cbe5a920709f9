/*
 * Declares a Dagger Factory whose type argument is BnplUseCases, carrying Dagger's generated,
 * scope and qualifier metadata annotations.
 */
package com.fsn.payments.bnpl.usecase;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class BnplUseCaseFactory implements Factory<BnplUseCases> {
  @Override
  public final BnplUseCases get() {
    throw null;
  }
}
