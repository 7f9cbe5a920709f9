/*
 * Bridges AddressAdapter row actions back to AddressListFragment. Selecting an address opens the
 * edit-address screen for it and waits for a result. Editing marks that address as selected in the
 * adapter and redraws the list.
 */
package com.fsn.nds.app.modules.address.fragments;

import com.fsn.nds.app.analytics.EventTracker;
import com.fsn.nds.app.modules.address.AddressAdapter;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.app.routes.ScreenRouter;

public final class AddressListListener implements AddressAdapter.AddressActionListener {

    public final AddressListFragment fragment;

    public AddressListListener(AddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAddressSelected(ShippingAddress address) {
        // The edit screen's reply comes back to the fragment tagged with request code 234.
        fragment.startActivityForResult(
                ScreenRouter.createEditAddressIntent(
                        fragment.getActivity(),
                        address,
                        EventTracker.PageType.AddressList
                ),
                234
        );
    }

    @Override
    public final void onAddressEdit(ShippingAddress address) {
        AddressAdapter adapter = fragment.addressAdapter;
        adapter.selectedAddress = address;
        // A full refresh is used because both the previously selected row and the newly selected
        // row need redrawing.
        adapter.notifyDataSetChanged();
    }
}
