/*
 * Dagger Factory declared for the AddressImportRepository domain type, carrying Dagger's scope,
 * qualifier and generated metadata annotations, with get typed to that interface.
 */
package com.fsn.nds.app.modules.address.importaddress.di;

import com.fsn.nds.app.modules.address.importaddress.domain.AddressImportRepository;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImportDomainFactory implements Factory<AddressImportRepository> {
  @Override
  public final AddressImportRepository get() {
    throw null;
  }
}
