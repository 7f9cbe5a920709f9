/*
 * Dagger Factory for the EddDataSource binding in the EDD module package, declared with empty
 * scope and qualifier metadata, so it is unscoped.
 */
package com.fsn.payments.edd.di;

import com.fsn.payments.edd.data.EddDataSource;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EddDataSourceFactory implements Factory<EddDataSource> {
  @Override
  public final EddDataSource get() {
    throw null;
  }
}
