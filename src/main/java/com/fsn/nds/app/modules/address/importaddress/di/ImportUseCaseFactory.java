package com.fsn.nds.app.modules.address.importaddress.di;

import com.fsn.nds.app.modules.address.importaddress.domain.usecase.ImportUserAddressUseCase;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for the ImportUserAddressUseCase binding, typed by its type argument.
 */
@f
@s
@t
public final class ImportUseCaseFactory implements i<ImportUserAddressUseCase> {
  @Override
  public final Object get() {
    throw null;
  }
}
