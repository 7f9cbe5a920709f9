package com.fsn.nds.app.modules.address.importaddress.di;

import com.fsn.nds.infrastructure.api.modules.ImportsApiService;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * Dagger factory for the ImportsApiService binding, typed by its type argument.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImportApiServiceFactory implements Factory<ImportsApiService> {
  @Override
  public final Object get() {
    throw null;
  }
}
