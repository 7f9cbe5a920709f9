package com.fsn.nds.app.modules.address.v3.view.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injection entry of the address fragments; FragmentComponentImpl implements it.
 */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AddressFragmentEntryPoint {

    void injectAddressFragment();
}
