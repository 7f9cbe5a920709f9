/*
 * Holds the inputs of one payment as fixed values, plus five live data holders that carry changing
 * state. A caller fills a PaymentParametersBuilder through chained setters, each of which returns
 * the builder, and then calls build(). The private constructor copies every builder field once,
 * with no checks and no derived values. After that the plain fields can only be read through
 * getters. The live data fields are created fresh for each instance, so screens that share state
 * must hold the same PaymentParameters object.
 */
package com.fsn.payments.builder;

import androidx.lifecycle.MutableLiveData;

import com.fsn.payments.callbacks.CallbackListeners;
import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.enums.PaymentType;
import com.fsn.payments.infrastructure.eventbus.events.GiftCardCheckEvent;
import com.fsn.payments.infrastructure.eventbus.events.NykaaWalletCheckEvent;
import com.fsn.payments.model.BankOfferDto;
import com.fsn.payments.model.OfferLabelDetail;
import com.fsn.payments.model.RemoteConfigParameters;
import com.fsn.payments.model.prive.RewardsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * What the host hands the SDK for one payment: the type, amounts, methods on offer, cart totals,
 * config and callbacks. Built once with the builder; the live data carry the screens' shared state.
 */
public class PaymentParameters {
    /**
     * Stays null if setPaymentType was never called, because build() checks no field.
     */
    private final PaymentType paymentType;
    /**
     * This is the builder's own list, not a copy. It is an empty ArrayList by default, or whatever
     * the caller passed, including null.
     */
    private final List<PaymentMethods> availablePaymentMethodsList;
    /**
     * Kept as a double while the cart totals below are floats. No field here is computed from
     * another, so amount need not match any sum of them.
     */
    private final double amount;
    private final boolean rewardRequired;
    private final boolean bucketDetails;
    private final RemoteConfigParameters remoteConfigParameters;
    /**
     * Stored by reference, so callbacks set on this CallbackListeners after build() are what
     * getCallbackListeners() callers see.
     */
    private final CallbackListeners callbackListeners;
    private final boolean guestUser;
    private final boolean paymentOffersEnabled;
    private final boolean cashOnDeliveryAvailable;
    private final boolean forceShowSavedPaymentsOnAll;
    private final String cashOnDeliveryMessage;
    private final String disabledPaymentMethodMessage;
    private final String cartPaymentTags;
    private final String shippingCommunication;
    private final String shippingHint;
    /**
     * The cart figures from bagTotal to bagDiscount arrive already computed by the host. Each one
     * that was never set reads as 0, which looks the same as a real zero.
     */
    private final float bagTotal;
    private final float subTotal;
    private final float shippingCharges;
    private final float discount;
    private final float bagDiscount;
    /**
     * A double like amount, and 0 when unset.
     */
    private final double shippingMaxLimitAmount;
    private final String discountText;
    /**
     * An int, so it holds whole units only, unlike the float totals above.
     */
    private final int giftWrapCharges;
    private final String giftWrapText;
    /**
     * An int count, kept apart from the float rewardPoints fields below. Nothing converts between
     * them or keeps them consistent.
     */
    private final int earnRewardPoints;
    /** The cart's reward (Prive) details, shown in the price breakup's reward section. */
    private final RewardsDTO rewardPointsDTO;
    /**
     * Stored as given. It is not computed from discount or bagDiscount, so it can disagree with
     * them.
     */
    private final float netSaving;
    /**
     * itemQuantity and itemCount are set separately. Both read 0 when unset, and nothing compares
     * one with the other.
     */
    private final int itemQuantity;
    private final int itemCount;
    private final BankOfferDto bankOfferDto;
    private final String purchaseGiftCardPayload;
    /**
     * Nothing checks that rewardPointsApplied is at most rewardPoints. A negative value passes
     * through unchanged.
     */
    private final float rewardPoints;
    private final float rewardPointsApplied;
    /**
     * Shares the builder's list the same way as availablePaymentMethodsList: empty by default and
     * null if null was passed.
     */
    private final List<OfferLabelDetail> offerLabelDetailList;
    private final boolean ngsProducts;

    /** Posted true when an order should be created, e.g. after a BNPL sign-up returns. */
    public MutableLiveData<Boolean> onCreateOrderLiveData = new MutableLiveData<>();
    /** The mobile number the BNPL widgets check eligibility for. */
    public MutableLiveData<String> onMobileNumberChanged = new MutableLiveData<>();
    /** 1 while a mobile number change waits to be tracked, 2 once tracked. */
    public MutableLiveData<Integer> trackOnMobileNumberChanged = new MutableLiveData<>();
    /** The latest wallet check, read by widgets created after it. */
    public MutableLiveData<NykaaWalletCheckEvent> onWalletChecked = new MutableLiveData<>();
    /** The latest gift card check, like onWalletChecked. */
    public MutableLiveData<GiftCardCheckEvent> onGiftCardApplied = new MutableLiveData<>();

    /**
     * Private, so build() is the only way to make an instance. A new field must be declared here,
     * given a builder field and setter, and copied in this constructor. If the copy is missed, the
     * getter quietly returns the type's default.
     */
    private PaymentParameters(PaymentParametersBuilder builder) {
        paymentType = builder.paymentType;
        availablePaymentMethodsList = builder.availablePaymentMethodsList;
        amount = builder.amount;
        rewardRequired = builder.rewardRequired;
        bucketDetails = builder.bucketDetails;
        remoteConfigParameters = builder.remoteConfigParameters;
        callbackListeners = builder.callbackListeners;
        guestUser = builder.guestUser;
        paymentOffersEnabled = builder.paymentOffersEnabled;
        cashOnDeliveryAvailable = builder.cashOnDeliveryAvailable;
        forceShowSavedPaymentsOnAll = builder.forceShowSavedPaymentsOnAll;
        cashOnDeliveryMessage = builder.cashOnDeliveryMessage;
        disabledPaymentMethodMessage = builder.disabledPaymentMethodMessage;
        cartPaymentTags = builder.cartPaymentTags;
        shippingCommunication = builder.shippingCommunication;
        shippingHint = builder.shippingHint;
        bagTotal = builder.bagTotal;
        subTotal = builder.subTotal;
        shippingCharges = builder.shippingCharges;
        discount = builder.discount;
        bagDiscount = builder.bagDiscount;
        shippingMaxLimitAmount = builder.shippingMaxLimitAmount;
        discountText = builder.discountText;
        giftWrapCharges = builder.giftWrapCharges;
        giftWrapText = builder.giftWrapText;
        earnRewardPoints = builder.earnRewardPoints;
        rewardPointsDTO = builder.rewardPointsDTO;
        netSaving = builder.netSaving;
        itemQuantity = builder.itemQuantity;
        itemCount = builder.itemCount;
        bankOfferDto = builder.bankOfferDto;
        purchaseGiftCardPayload = builder.purchaseGiftCardPayload;
        rewardPoints = builder.rewardPoints;
        rewardPointsApplied = builder.rewardPointsApplied;
        offerLabelDetailList = builder.offerLabelDetailList;
        ngsProducts = builder.ngsProducts;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes what every
     * other reader of this object sees.
     */
    public List<PaymentMethods> getAvailablePaymentMethodsList() {
        return availablePaymentMethodsList;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isRewardRequired() {
        return rewardRequired;
    }

    public boolean isBucketDetails() {
        return bucketDetails;
    }

    public RemoteConfigParameters getRemoteConfigParameters() {
        return remoteConfigParameters;
    }

    public CallbackListeners getCallbackListeners() {
        return callbackListeners;
    }

    public boolean isGuestUser() {
        return guestUser;
    }

    public boolean isPaymentOffersEnabled() {
        return paymentOffersEnabled;
    }

    public boolean isCashOnDeliveryAvailable() {
        return cashOnDeliveryAvailable;
    }

    public boolean isForceShowSavedPaymentsOnAll() {
        return forceShowSavedPaymentsOnAll;
    }

    public String getCashOnDeliveryMessage() {
        return cashOnDeliveryMessage;
    }

    public String getDisabledPaymentMethodMessage() {
        return disabledPaymentMethodMessage;
    }

    public String getCartPaymentTags() {
        return cartPaymentTags;
    }

    public String getShippingCommunication() {
        return shippingCommunication;
    }

    public String getShippingHint() {
        return shippingHint;
    }

    public float getBagTotal() {
        return bagTotal;
    }

    public float getSubTotal() {
        return subTotal;
    }

    public float getShippingCharges() {
        return shippingCharges;
    }

    public float getDiscount() {
        return discount;
    }

    public float getBagDiscount() {
        return bagDiscount;
    }

    public double getShippingMaxLimitAmount() {
        return shippingMaxLimitAmount;
    }

    public String getDiscountText() {
        return discountText;
    }

    public int getGiftWrapCharges() {
        return giftWrapCharges;
    }

    public String getGiftWrapText() {
        return giftWrapText;
    }

    public int getEarnRewardPoints() {
        return earnRewardPoints;
    }

    public RewardsDTO getRewardPointsDTO() {
        return rewardPointsDTO;
    }

    public float getNetSaving() {
        return netSaving;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public int getItemCount() {
        return itemCount;
    }

    public BankOfferDto getBankOfferDto() {
        return bankOfferDto;
    }

    public String getPurchaseGiftCardPayload() {
        return purchaseGiftCardPayload;
    }

    public float getRewardPoints() {
        return rewardPoints;
    }

    public float getRewardPointsApplied() {
        return rewardPointsApplied;
    }

    public List<OfferLabelDetail> getOfferLabelDetailList() {
        return offerLabelDetailList;
    }

    public boolean hasNgsProducts() {
        return ngsProducts;
    }

    /**
     * The live data getters hand out the same public instances that callers can also reach
     * directly as fields.
     */
    public MutableLiveData<Boolean> getOnCreateOrderLiveData() {
        return onCreateOrderLiveData;
    }

    /**
     * Each built object owns its own instance. An observer attached to one PaymentParameters does
     * not see values posted to another, even one built from the same builder.
     */
    public MutableLiveData<String> getOnMobileNumberChanged() {
        return onMobileNumberChanged;
    }

    public MutableLiveData<Integer> getTrackOnMobileNumberChanged() {
        return trackOnMobileNumberChanged;
    }

    public MutableLiveData<NykaaWalletCheckEvent> getOnWalletChecked() {
        return onWalletChecked;
    }

    /**
     * A mutable, unsynchronized accumulator. A later call to a setter replaces the value from an
     * earlier call, and build() may be called more than once.
     */
    public static class PaymentParametersBuilder {
        private PaymentType paymentType;
        /**
         * Starting with an empty list means the getter returns non-null unless a setter passed
         * null. Every other reference field here starts as null.
         */
        private List<PaymentMethods> availablePaymentMethodsList = new ArrayList<>();
        private double amount;
        private boolean rewardRequired;
        private boolean bucketDetails;
        private RemoteConfigParameters remoteConfigParameters;
        private CallbackListeners callbackListeners;
        private boolean guestUser;
        private boolean paymentOffersEnabled;
        private boolean cashOnDeliveryAvailable;
        private boolean forceShowSavedPaymentsOnAll;
        private String cashOnDeliveryMessage;
        private String disabledPaymentMethodMessage;
        private String cartPaymentTags;
        private String shippingCommunication;
        private String shippingHint;
        private float bagTotal;
        private float subTotal;
        private float shippingCharges;
        private float discount;
        private float bagDiscount;
        private double shippingMaxLimitAmount;
        private String discountText;
        private int giftWrapCharges;
        private String giftWrapText;
        private int earnRewardPoints;
        private RewardsDTO rewardPointsDTO;
        private float netSaving;
        private int itemQuantity;
        private int itemCount;
        private BankOfferDto bankOfferDto;
        private String purchaseGiftCardPayload;
        private float rewardPoints;
        private float rewardPointsApplied;
        private List<OfferLabelDetail> offerLabelDetailList = new ArrayList<>();
        private boolean ngsProducts;

        public PaymentParametersBuilder setPaymentType(PaymentType paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list show
         * through in every object built from this builder.
         */
        public PaymentParametersBuilder setAvailablePaymentMethodsList(List<PaymentMethods> availablePaymentMethodsList) {
            this.availablePaymentMethodsList = availablePaymentMethodsList;
            return this;
        }

        public PaymentParametersBuilder setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public PaymentParametersBuilder setRewardRequired(boolean rewardRequired) {
            this.rewardRequired = rewardRequired;
            return this;
        }

        public PaymentParametersBuilder setBucketDetails(boolean bucketDetails) {
            this.bucketDetails = bucketDetails;
            return this;
        }

        public PaymentParametersBuilder setRemoteConfigParameters(RemoteConfigParameters remoteConfigParameters) {
            this.remoteConfigParameters = remoteConfigParameters;
            return this;
        }

        public PaymentParametersBuilder setCallbackListeners(CallbackListeners callbackListeners) {
            this.callbackListeners = callbackListeners;
            return this;
        }

        public PaymentParametersBuilder setGuestUser(boolean guestUser) {
            this.guestUser = guestUser;
            return this;
        }

        public PaymentParametersBuilder setPaymentOffersEnabled(boolean paymentOffersEnabled) {
            this.paymentOffersEnabled = paymentOffersEnabled;
            return this;
        }

        public PaymentParametersBuilder setCashOnDeliveryAvailable(boolean cashOnDeliveryAvailable) {
            this.cashOnDeliveryAvailable = cashOnDeliveryAvailable;
            return this;
        }

        public PaymentParametersBuilder setForceShowSavedPaymentsOnAll(boolean forceShowSavedPaymentsOnAll) {
            this.forceShowSavedPaymentsOnAll = forceShowSavedPaymentsOnAll;
            return this;
        }

        public PaymentParametersBuilder setCashOnDeliveryMessage(String cashOnDeliveryMessage) {
            this.cashOnDeliveryMessage = cashOnDeliveryMessage;
            return this;
        }

        public PaymentParametersBuilder setDisabledPaymentMethodMessage(String disabledPaymentMethodMessage) {
            this.disabledPaymentMethodMessage = disabledPaymentMethodMessage;
            return this;
        }

        public PaymentParametersBuilder setCartPaymentTags(String cartPaymentTags) {
            this.cartPaymentTags = cartPaymentTags;
            return this;
        }

        public PaymentParametersBuilder setShippingCommunication(String shippingCommunication) {
            this.shippingCommunication = shippingCommunication;
            return this;
        }

        public PaymentParametersBuilder setShippingHint(String shippingHint) {
            this.shippingHint = shippingHint;
            return this;
        }

        /**
         * Takes a float, so amounts with many digits lose precision before they are stored. The
         * same applies to the other float setters.
         */
        public PaymentParametersBuilder setBagTotal(float bagTotal) {
            this.bagTotal = bagTotal;
            return this;
        }

        public PaymentParametersBuilder setSubTotal(float subTotal) {
            this.subTotal = subTotal;
            return this;
        }

        public PaymentParametersBuilder setShippingCharges(float shippingCharges) {
            this.shippingCharges = shippingCharges;
            return this;
        }

        public PaymentParametersBuilder setDiscount(float discount) {
            this.discount = discount;
            return this;
        }

        public PaymentParametersBuilder setBagDiscount(float bagDiscount) {
            this.bagDiscount = bagDiscount;
            return this;
        }

        public PaymentParametersBuilder setShippingMaxLimitAmount(double shippingMaxLimitAmount) {
            this.shippingMaxLimitAmount = shippingMaxLimitAmount;
            return this;
        }

        public PaymentParametersBuilder setDiscountText(String discountText) {
            this.discountText = discountText;
            return this;
        }

        public PaymentParametersBuilder setGiftWrapCharges(int giftWrapCharges) {
            this.giftWrapCharges = giftWrapCharges;
            return this;
        }

        public PaymentParametersBuilder setGiftWrapText(String giftWrapText) {
            this.giftWrapText = giftWrapText;
            return this;
        }

        public PaymentParametersBuilder setEarnRewardPoints(int earnRewardPoints) {
            this.earnRewardPoints = earnRewardPoints;
            return this;
        }

        public PaymentParametersBuilder setRewardPointsDTO(RewardsDTO rewardPointsDTO) {
            this.rewardPointsDTO = rewardPointsDTO;
            return this;
        }

        public PaymentParametersBuilder setNetSaving(float netSaving) {
            this.netSaving = netSaving;
            return this;
        }

        public PaymentParametersBuilder setItemQuantity(int itemQuantity) {
            this.itemQuantity = itemQuantity;
            return this;
        }

        public PaymentParametersBuilder setItemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public PaymentParametersBuilder setBankOfferDto(BankOfferDto bankOfferDto) {
            this.bankOfferDto = bankOfferDto;
            return this;
        }

        public PaymentParametersBuilder setPurchaseGiftCardPayload(String purchaseGiftCardPayload) {
            this.purchaseGiftCardPayload = purchaseGiftCardPayload;
            return this;
        }

        public PaymentParametersBuilder setRewardPoints(float rewardPoints) {
            this.rewardPoints = rewardPoints;
            return this;
        }

        public PaymentParametersBuilder setRewardPointsApplied(float rewardPointsApplied) {
            this.rewardPointsApplied = rewardPointsApplied;
            return this;
        }

        /**
         * Same rule as setAvailablePaymentMethodsList: the reference is stored as is, and null
         * replaces the empty default.
         */
        public PaymentParametersBuilder setOfferLabelDetailList(List<OfferLabelDetail> offerLabelDetailList) {
            this.offerLabelDetailList = offerLabelDetailList;
            return this;
        }

        public PaymentParametersBuilder setNgsProducts(boolean ngsProducts) {
            this.ngsProducts = ngsProducts;
            return this;
        }

        /**
         * Builds without checking required fields or values. Two calls give two objects with
         * separate live data but the same list and listener references. Setter calls made after
         * build() do not change an object that was already built.
         */
        public PaymentParameters build() {
            return new PaymentParameters(this);
        }
    }
}
