package com.fsn.nds.app.modules.address.v3.view.fragment;

@dagger.hilt.codegen.a_2
@dagger.hilt.e
@dagger.hilt.internal.e
public interface AddAddressV2FragmentEntryPoint {

	/**
	 * Called once per fragment, from HiltBaseFragment.inject on the generated component.
	 */
	void inject();
}
