package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet;

import dagger.internal.s;
import dagger.internal.t;

/**
 * Supplies the fully qualified ImportAddressListViewModel class name as a String literal, which
 * does not follow renames of that class.
 */
@dagger.internal.f
@s
@t
public final class ImportAddressListViewModelKeyFactory implements dagger.internal.i<String> {
  @Override
  public final Object get() {
    return "com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel";
  }
}
