/*
 * Dagger Factory declared for ImportAddressListViewModel, carrying Dagger's scope, qualifier and
 * generated metadata annotations, with get typed to the ViewModel.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImportAddressListViewModelFactory implements dagger.internal.Factory<ImportAddressListViewModel> {
  @Override
  public final ImportAddressListViewModel get() {
    throw null;
  }
}
