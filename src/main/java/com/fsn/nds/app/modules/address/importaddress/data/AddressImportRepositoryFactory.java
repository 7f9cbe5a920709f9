/*
 * Dagger Factory declared for AddressImportRepositoryImpl, carrying Dagger's scope, qualifier and
 * generated metadata annotations, with a get method typed to that class.
 */
package com.fsn.nds.app.modules.address.importaddress.data;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddressImportRepositoryFactory implements Factory<AddressImportRepositoryImpl> {
  @Override
  public final AddressImportRepositoryImpl get() {
    throw null;
  }
}
