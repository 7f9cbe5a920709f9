package com.fsn.nds.app.modules.address.importaddress.data;

import dagger.internal.f;
import dagger.internal.i;
import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for the AddressImportRepositoryImpl binding, typed by its type argument.
 */
@f
@s
@t
public final class AddressImportRepositoryFactory implements i<AddressImportRepositoryImpl> {
  @Override
  public final Object get() {
    throw null;
  }
}
