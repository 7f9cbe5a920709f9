package com.fsn.nds.app.modules.address.importaddress.di;

import com.fsn.nds.infrastructure.api.modules.GeneralApi;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

/**
 * Dagger factory for the GeneralApi binding, typed by its type argument.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImportApiServiceFactory implements Factory<GeneralApi> {
  @Override
  public final GeneralApi get() {
    throw null;
  }
}
