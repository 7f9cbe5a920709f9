/*
 * Reads the list of offers under the "data" key and returns the holder itself as its data.
 */
package com.fsn.nds.infrastructure.api.response;

import com.fsn.nds.app.objects.Offer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OffersResponse implements ResponsePayload<OffersResponse> {

    @SerializedName("data")
    @Expose
    List<Offer> offers;

    /**
     * Gives a raw List of the parsed Offer objects, or null when the key was absent.
     */
    public List getOffers() {
        return offers;
    }

    @Override
    public OffersResponse getData() {
        return this;
    }
}
