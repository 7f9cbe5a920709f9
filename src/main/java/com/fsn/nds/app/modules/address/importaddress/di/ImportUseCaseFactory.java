/*
 * Dagger Factory declared for ImportUserAddressUseCase in the di package, carrying Dagger's scope,
 * qualifier and generated metadata annotations, with get typed to that use case.
 */
package com.fsn.nds.app.modules.address.importaddress.di;

import com.fsn.nds.app.modules.address.importaddress.domain.usecase.ImportUserAddressUseCase;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImportUseCaseFactory implements Factory<ImportUserAddressUseCase> {
  @Override
  public final ImportUserAddressUseCase get() {
    throw null;
  }
}
