package com.fsn.nds.app.modules.address.importaddress.domain.usecase;

import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for ImportUserAddressUseCase in the domain package.
 */
@dagger.internal.f
@s
@t
public final class ImportUseCaseDependencyFactory implements dagger.internal.i<ImportUserAddressUseCase> {
  @Override
  public final Object get() {
    throw null;
  }
}
