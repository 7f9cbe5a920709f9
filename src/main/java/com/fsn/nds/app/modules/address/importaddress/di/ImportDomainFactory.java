package com.fsn.nds.app.modules.address.importaddress.di;

import com.fsn.nds.app.modules.address.importaddress.domain.AddressImportRepository;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory binding the AddressImportRepository domain interface, typed by its type argument.
 */
@f
@s
@t
public final class ImportDomainFactory implements i<AddressImportRepository> {
  @Override
  public final Object get() {
    throw null;
  }
}
