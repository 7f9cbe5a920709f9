package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet;

import dagger.internal.s;
import dagger.internal.t;

/**
 * Dagger factory for the ImportAddressListViewModel binding, typed by its type argument.
 */
@dagger.internal.f
@s
@t
public final class ImportAddressListViewModelFactory implements dagger.internal.i<ImportAddressListViewModel> {
  @Override
  public final Object get() {
    throw null;
  }
}
