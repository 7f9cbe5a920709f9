/*
 * Handles the result of an address request for an EditAddressFragment: an error goes first to the
 * LoadingCallback base and then getEditPage is called on the owner, while a success hands the
 * returned address to the owner.
 */
package com.fsn.nds.app.modules.address.v3.view.fragment;

import androidx.fragment.app.FragmentActivity;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.ShippingAddress;
import com.fsn.nds.infrastructure.api.callbacks.LoadingCallback;

public final class AddressErrorCallback extends LoadingCallback {

    public final EditAddressFragment owner;

    public AddressErrorCallback(EditAddressFragment owner, FragmentActivity fragmentActivity) {
        super(fragmentActivity, "");
        this.owner = owner;
    }

    @Override
    public final void onError(ApiError apiError) {
        super.onError(apiError);
        apiError.getMessage();
        owner.getEditPage();
    }

    @Override
    public final void onSuccess(Object data) {
        EditAddressFragment editAddressFragment = owner;
        // The cast assumes the response payload is a ShippingAddress; any other type throws
        // ClassCastException here.
        editAddressFragment.onAddressSaved((ShippingAddress) data);
    }
}
