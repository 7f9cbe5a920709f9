/*
 * Dagger Factory for the EddDataRepository binding in the data package, with empty scope and
 * qualifier metadata, so it is unscoped.
 */
package com.fsn.payments.edd.data;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EddDataFactory implements Factory<EddDataRepository> {
  @Override
  public final EddDataRepository get() {
    throw null;
  }
}
