/*
 * Carries the checkout payload, with the cash-on-delivery method, the cart and the user's country
 * defaults, and returns itself as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.AvailablePaymentMethod;
import com.fsn.nds.app.objects.UserDefaultCountryMeta;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CheckoutResponse implements ResponsePayload<CheckoutResponse> {

    @SerializedName("cod")
    @Expose
    private AvailablePaymentMethod cod;

    @SerializedName("cart")
    @Expose
    private CartResponse cart;

    @SerializedName("userDefaults")
    @Expose
    private UserDefaultCountryMeta userDefaults;

    @Override
    public CheckoutResponse getData() {
        return this;
    }
}
