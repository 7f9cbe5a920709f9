/*
 * Holds the list of shipping addresses parsed by Gson from the "addresses" key and returns itself
 * as the payload.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.ShippingAddress;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ShippingAddressesResponse implements ResponsePayload<ShippingAddressesResponse> {

    @SerializedName("addresses")
    @Expose
    ArrayList<ShippingAddress> addresses;

    /**
     * Returns a raw ArrayList, or null when the key was absent.
     */
    public final ArrayList getAddresses() {
        return addresses;
    }

    @Override
    public final ShippingAddressesResponse getData() {
        return this;
    }
}
