/*
 * Hilt entry point tied to AddAddressV2Fragment, declaring a single no-argument inject method.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = AddAddressV2Fragment.class)
@dagger.hilt.e
@dagger.hilt.internal.GeneratedEntryPoint
public interface AddAddressV2FragmentEntryPoint {

	void inject();
}
