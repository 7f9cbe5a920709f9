package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist;

/**
 * inject() is called once per activity instance, on the component cast to this type.
 */
@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface ImportAddressListListener {
  void inject();
}
