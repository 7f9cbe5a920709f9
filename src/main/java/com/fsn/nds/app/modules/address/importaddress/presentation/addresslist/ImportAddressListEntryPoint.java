package com.fsn.nds.app.modules.address.importaddress.presentation.addresslist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Injection entry of the import address list screen; ActivityComponentImpl implements it.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImportAddressListEntryPoint {

    void injectImportAddressList();
}
