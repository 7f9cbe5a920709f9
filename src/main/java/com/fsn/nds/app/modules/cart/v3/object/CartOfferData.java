package com.fsn.nds.app.modules.cart.v3.object;

import com.fsn.nds.app.objects.ExpiryDetails;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * A cart product's offer: the coupons applied to it and those it is eligible for, keyed by coupon
 * code. The repository writes the expiry details it works out onto these objects.
 */
public class CartOfferData {

    public static class CartOffer {
        @SerializedName("appliedCoupons")
        private Map<String, OfferCoupon> appliedCoupons;
        @SerializedName("eligibleCoupons")
        private Map<String, OfferCoupon> eligibleCoupons;
        private transient ExpiryDetails expiryDetails;

        public Map<String, OfferCoupon> getAppliedCoupons() {
            return appliedCoupons;
        }

        public Map<String, OfferCoupon> getEligibleCoupons() {
            return eligibleCoupons;
        }

        public ExpiryDetails getExpiryDetails() {
            return expiryDetails;
        }

        public void setExpiryDetails(ExpiryDetails expiryDetails) {
            this.expiryDetails = expiryDetails;
        }
    }

    public static class OfferCoupon {
        @SerializedName("code")
        private String code;
        /** Epoch seconds. */
        @SerializedName("expiryTime")
        private Long expiryTime;
        private transient ExpiryDetails expiryDetails;

        public String getCode() {
            return code;
        }

        public Long getExpiryTime() {
            return expiryTime;
        }

        public ExpiryDetails getExpiryDetails() {
            return expiryDetails;
        }

        public void setExpiryDetails(ExpiryDetails expiryDetails) {
            this.expiryDetails = expiryDetails;
        }
    }
}
