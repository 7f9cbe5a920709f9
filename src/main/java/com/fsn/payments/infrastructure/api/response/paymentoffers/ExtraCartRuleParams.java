/*
 * Groups the optional offer_banner and tag lists nested under a payment offer rule's
 * extraCartruleParams key; each list stays null, not empty, when its key is absent.
 */
package com.fsn.payments.infrastructure.api.response.paymentoffers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraCartRuleParams {

    @Expose
    @SerializedName("offer_banner")
    public List<OfferBanner> offerBanner = null;
    @Expose
    @SerializedName("tag")
    public List<OfferTag> tag = null;

    public List<OfferBanner> getOfferBanner() {
        return offerBanner;
    }

    public List<OfferTag> getTag() {
        return tag;
    }
}
