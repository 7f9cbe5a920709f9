package com.fsn.nds.app.modules.address.importaddress.di;

import com.fsn.nds.app.modules.address.importaddress.domain.usecase.AddressImportUseCase;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for the AddressImportUseCase binding, typed by its type argument.
 */
@f
@s
@t
public final class ImportUseCaseProviderFactory implements i<AddressImportUseCase> {
  @Override
  public final Object get() {
    throw null;
  }
}
