/*
 * Maps the delivery, coupon, payment-offer, breakup and eligibility parts of the cart JSON into
 * nested holder classes, which Gson fills by reflection under the serialized names. Every class
 * exposes getters only, and none validates or derives anything. A field absent from the JSON
 * therefore stays null for object and boxed types and false or 0 for primitives, except the two
 * eligibility flags, which start true. DeliveryInfo is reused as ExpressDelivery's location, and
 * row lookup in the breakup is left to CartBreakup.
 */
package com.fsn.nds.app.modules.cart.v3.object;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The parts of the cart response that the cart repository reads beyond CartResponse2's own
 * fields: delivery, applied coupons, payment offers, the price breakup and eligibility.
 * CartResponse2 extends it. Gson fills the fields from the JSON names given.
 */
public class CartData {

    @SerializedName("deliveryInfo")
    private DeliveryInfo deliveryInfo;

    /**
     * eddDate and eddTagLine arrive as text and are not parsed here, so their format is whatever
     * the server sends.
     */
    @SerializedName("eddDate")
    private String eddDate;

    @SerializedName("eddTagLine")
    private String eddTagLine;

    @SerializedName("expressDelivery")
    private ExpressDelivery expressDelivery;

    /**
     * An absent key gives null rather than an empty list; CouponMapper.mapToList declares a
     * non-null list, so a null here must be handled before mapping.
     */
    @SerializedName("appliedCoupons")
    private List<AppliedCoupon> appliedCoupons;

    @SerializedName("paymentOffers")
    private PaymentOffers paymentOffers;

    /**
     * A response without a breakup leaves this null, so getBreakup().getSavings() would throw
     * before it could reach CartBreakup's empty-row fallback.
     */
    @SerializedName("breakup")
    private CartBreakup breakup;

    /**
     * This nested OfferSummary is a plain holder, distinct from the model interface of the same
     * name that CartBreakup.BreakupItem implements.
     */
    @SerializedName("offerSummary")
    private OfferSummary offerSummary;

    /**
     * Null when the JSON has no eligibility object, so the true defaults of its flags apply only
     * once the object is present.
     */
    @SerializedName("eligibility")
    private Eligibility eligibility;

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getEddDate() {
        return eddDate;
    }

    public String getEddTagLine() {
        return eddTagLine;
    }

    public ExpressDelivery getExpressDelivery() {
        return expressDelivery;
    }

    public List<AppliedCoupon> getAppliedCoupons() {
        return appliedCoupons;
    }

    public PaymentOffers getPaymentOffers() {
        return paymentOffers;
    }

    public CartBreakup getBreakup() {
        return breakup;
    }

    public OfferSummary getOfferSummary() {
        return offerSummary;
    }

    public Eligibility getEligibility() {
        return eligibility;
    }

    /**
     * Only the title is read; the same type also serves as ExpressDelivery's location.
     */
    public static class DeliveryInfo {
        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class ExpressDelivery {
        @SerializedName("pincode")
        private String pincode;
        @SerializedName("location")
        private DeliveryInfo location;
        /**
         * Boxed, so an absent duration is null rather than 0; it is paired with deliveryUnit, and
         * the two are not combined here.
         */
        @SerializedName("deliveryDuration")
        private Integer deliveryDuration;
        @SerializedName("deliveryUnit")
        private String deliveryUnit;
        @SerializedName("tagLine")
        private String tagLine;
        @SerializedName("deliveryDate")
        private String deliveryDate;

        public String getPincode() {
            return pincode;
        }

        public DeliveryInfo getLocation() {
            return location;
        }

        public Integer getDeliveryDuration() {
            return deliveryDuration;
        }

        public String getDeliveryUnit() {
            return deliveryUnit;
        }

        public String getTagLine() {
            return tagLine;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }
    }

    public static class AppliedCoupon {
        @SerializedName("code")
        private String code;
        /**
         * offerId is a string here, unlike Coupon.offerId, which is an Int.
         */
        @SerializedName("offerId")
        private String offerId;
        @SerializedName("label")
        private String label;
        @SerializedName("description")
        private String description;
        /**
         * Boxed, so a missing discount is null; CouponMapper turns null into 0.0 when it builds an
         * offer label.
         */
        @SerializedName("discount")
        private Double discount;

        public String getCode() {
            return code;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getLabel() {
            return label;
        }

        public String getDescription() {
            return description;
        }

        public Double getDiscount() {
            return discount;
        }
    }

    public static class PaymentOffers {
        /**
         * The JSON key isHidden maps to a field named hidden, so the getter reads isHidden(); an
         * absent key leaves it false.
         */
        @SerializedName("isHidden")
        private boolean hidden;
        @SerializedName("offers")
        private List<PaymentOffer> offers;

        public boolean isHidden() {
            return hidden;
        }

        public List<PaymentOffer> getOffers() {
            return offers;
        }
    }

    public static class PaymentOffer {
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("code")
        private String code;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("deeplink")
        private String deeplink;
        /**
         * The amounts are boxed Doubles, so each is null when the server leaves it out; no
         * rounding or currency is applied here.
         */
        @SerializedName("minOrderValue")
        private Double minOrderValue;
        @SerializedName("maxDiscount")
        private Double maxDiscount;
        @SerializedName("maxUsagePerAccount")
        private Integer maxUsagePerAccount;
        /** Milliseconds since the epoch. */
        @SerializedName("validTill")
        private Long validTill;
        @SerializedName("benefitAmount")
        private Double benefitAmount;
        @SerializedName("terms")
        private List<String> terms;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCode() {
            return code;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public Double getMinOrderValue() {
            return minOrderValue;
        }

        public Double getMaxDiscount() {
            return maxDiscount;
        }

        public Integer getMaxUsagePerAccount() {
            return maxUsagePerAccount;
        }

        public Long getValidTill() {
            return validTill;
        }

        public Double getBenefitAmount() {
            return benefitAmount;
        }

        public List<String> getTerms() {
            return terms;
        }
    }

    public static class OfferSummary {
        @SerializedName("savedAmount")
        private Double savedAmount;
        /**
         * offerCount is taken as the server sends it and is not checked against the size of
         * offerDetails.
         */
        @SerializedName("offerCount")
        private Integer offerCount;
        @SerializedName("offersLabel")
        private String offersLabel;
        @SerializedName("offerDetails")
        private List<OfferDetail> offerDetails;

        public Double getSavedAmount() {
            return savedAmount;
        }

        public Integer getOfferCount() {
            return offerCount;
        }

        public String getOffersLabel() {
            return offersLabel;
        }

        public List<OfferDetail> getOfferDetails() {
            return offerDetails;
        }
    }

    public static class OfferDetail {
        @SerializedName("couponCode")
        private String couponCode;
        @SerializedName("price")
        private String price;
        @SerializedName("description")
        private String description;
        /**
         * price is text while amount is a primitive double, so a detail without an amount reads
         * 0.0 and cannot be told apart from a real zero.
         */
        @SerializedName("amount")
        private double amount;

        public String getCouponCode() {
            return couponCode;
        }

        public String getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        public double getAmount() {
            return amount;
        }
    }

    public static class Eligibility {
        /**
         * Both flags start true through their field initialisers, which take effect because Gson
         * builds this class with its no-argument constructor before filling fields; only an
         * explicit false in the JSON turns one off.
         */
        @SerializedName("isCategoryEligible")
        private boolean categoryEligible = true;
        @SerializedName("isQuantityEligible")
        private boolean quantityEligible = true;

        public boolean isCategoryEligible() {
            return categoryEligible;
        }

        public boolean isQuantityEligible() {
            return quantityEligible;
        }
    }
}
