/*
 * Dagger Factory declared for AddressImportUseCase, carrying Dagger's scope, qualifier and
 * generated metadata annotations, with a get method whose return type is that use case.
 */
package com.fsn.nds.app.modules.address.importaddress.di;

import com.fsn.nds.app.modules.address.importaddress.domain.usecase.AddressImportUseCase;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImportUseCaseProviderFactory implements Factory<AddressImportUseCase> {
  @Override
  public final AddressImportUseCase get() {
    throw null;
  }
}
