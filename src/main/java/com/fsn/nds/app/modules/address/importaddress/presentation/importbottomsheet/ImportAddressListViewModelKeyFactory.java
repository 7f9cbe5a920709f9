/*
 * Dagger Factory of String whose get returns the fully qualified class name of
 * ImportAddressListViewModel as a constant. It carries Dagger's scope, qualifier and generated
 * metadata annotations.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImportAddressListViewModelKeyFactory implements dagger.internal.Factory<String> {
  @Override
  public final String get() {
    return "com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressListViewModel";
  }
}
