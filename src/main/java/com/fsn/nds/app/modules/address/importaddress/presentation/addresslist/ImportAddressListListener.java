/*
 * Hilt entry point interface, tied to ImportAddressListActivity, exposing a single inject method.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = ImportAddressListActivity.class)
@dagger.hilt.e
@dagger.hilt.internal.GeneratedEntryPoint
public interface ImportAddressListListener {
  void inject();
}
