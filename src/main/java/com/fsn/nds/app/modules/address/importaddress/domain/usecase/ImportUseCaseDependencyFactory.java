/*
 * Dagger Factory declared for ImportUserAddressUseCase inside the usecase package, carrying
 * Dagger's scope, qualifier and generated metadata annotations.
 */
package com.fsn.nds.app.modules.address.importaddress.domain.usecase;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImportUseCaseDependencyFactory implements dagger.internal.Factory<ImportUserAddressUseCase> {
  @Override
  public final ImportUserAddressUseCase get() {
    throw null;
  }
}
