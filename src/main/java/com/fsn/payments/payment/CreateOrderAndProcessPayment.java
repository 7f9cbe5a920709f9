/*
 * Keeps one process-wide record of the payment being set up: the host's PaymentParameters plus
 * each choice the payment screens write through the setters. getInstance creates it lazily under
 * the class lock, and destroyCreateOrderAndProcessPaymentSingleton drops it under the same lock.
 * resetCreateOrderParams clears the choices in place. getCreateOrderData copies a subset of the
 * fields into a fresh CreateOrderRequest. The offer rule, display text, saved method info,
 * customer type, context and the card and COD flags stay here and are read only through their
 * getters.
 */
package com.fsn.payments.payment;

import android.content.Context;

import com.evleno.pg_facade.NetBank;
import com.fsn.payments.builder.PaymentParameters;
import com.fsn.payments.infrastructure.api.request.CreateOrderRequest;
import com.fsn.payments.infrastructure.api.response.EmiTenure;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;
import com.fsn.payments.infrastructure.util.storage.UserParametersSharedPreference;
import com.fsn.payments.model.SavedPaymentMethodsInfo;

/**
 * The payment being put together: the host's parameters and what the user picked on the payment
 * screens (mode, gateway, offer, wallet, gift card, saved method). getCreateOrderData turns it into
 * the create-order request.
 */
public final class CreateOrderAndProcessPayment {
    /**
     * Written only inside getInstance and the destroy method, both of which hold the class
     * monitor.
     */
    private static CreateOrderAndProcessPayment sInstance;

    /**
     * Set by the host; resetCreateOrderParams leaves it in place.
     */
    private PaymentParameters paymentParameters;
    private String paymentMode;
    private String paymentGateway;
    private String paymentInfo;
    /**
     * Kept for the screens; the request carries only offerKey and offerDiscountAmount, not the
     * rule itself.
     */
    private PaymentOffersRule paymentOffersRule;
    private String offerKey;
    /**
     * Amounts are plain doubles; 0.0 is what reset leaves and what a request sends when nothing
     * was set.
     */
    private double offerDiscountAmount;
    private double finalPaymentAmount;
    /**
     * Display text for the final amount; never copied into the request.
     */
    private String finalPayAmountText;
    /**
     * Each applied flag and its amount are separate fields, sent as they stand. Nothing here keeps
     * them in step, so setting one needs the matching call on the other.
     */
    private boolean walletApplied;
    private double walletAmount;
    private boolean giftCardApplied;
    private double giftCardAmountUsed;
    private String giftCardNumber;
    private String giftCardPin;
    /**
     * Read by both isSavedPayment and getSavedPayment.
     */
    private boolean savedPayment;
    private SavedPaymentMethodsInfo savedPaymentMethodsInfo;
    /**
     * Only its bank code reaches the request.
     */
    private NetBank netBank;
    private EmiTenure emiTenure;
    private String mobileNo;
    private String upiCollectPayerName;
    private double codCharges;
    private String cardHash;
    /**
     * Not cleared by reset. A value set for one attempt goes into every later request until it is
     * overwritten or the instance is dropped.
     */
    private String prevOrderId;
    /**
     * Like prevOrderId, it survives reset; it is never sent in the request.
     */
    private String customerType;
    /**
     * Held by the static instance until it is replaced or the instance is dropped; reset keeps it.
     */
    private Context paymentFragmentContext;
    /**
     * These four flags are cleared by reset but are not part of the create-order request.
     */
    private boolean fromHybridCodWidget;
    private boolean shouldSaveCard;
    private boolean pciEnabled;
    private boolean cvvLessEligible;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private CreateOrderAndProcessPayment() {
    }

    /**
     * Static synchronized locks the class object, the same monitor the destroy method takes, so
     * creating and dropping never interleave.
     */
    public static synchronized CreateOrderAndProcessPayment getInstance() {
        if (sInstance == null) {
            sInstance = new CreateOrderAndProcessPayment();
        }
        return sInstance;
    }

    /** Drops the instance; the next getInstance starts a new payment. */
    public void destroyCreateOrderAndProcessPaymentSingleton() {
        synchronized (CreateOrderAndProcessPayment.class) {
            // Callers still holding the old reference keep its data. Only later getInstance calls
            // see a fresh object with every field unset.
            sInstance = null;
        }
    }

    /** Clears what the user picked, keeping the host's parameters and the session's context. */
    public void resetCreateOrderParams() {
        // Only the choice fields are cleared; paymentParameters, prevOrderId, customerType and
        // paymentFragmentContext keep their values.
        paymentMode = null;
        paymentGateway = null;
        paymentInfo = null;
        paymentOffersRule = null;
        offerKey = null;
        offerDiscountAmount = 0.0;
        finalPaymentAmount = 0.0;
        finalPayAmountText = null;
        walletApplied = false;
        walletAmount = 0.0;
        giftCardApplied = false;
        giftCardAmountUsed = 0.0;
        giftCardNumber = null;
        giftCardPin = null;
        savedPayment = false;
        savedPaymentMethodsInfo = null;
        netBank = null;
        emiTenure = null;
        mobileNo = null;
        upiCollectPayerName = null;
        codCharges = 0.0;
        cardHash = null;
        fromHybridCodWidget = false;
        shouldSaveCard = false;
        pciEnabled = false;
        cvvLessEligible = false;
    }

    /** The create-order request for the current choice; the email comes from the saved user details. */
    public CreateOrderRequest getCreateOrderData(Context context, String createOrderFor) {
        // A new request is built per call, so later setter calls do not change a request already
        // built.
        CreateOrderRequest request = new CreateOrderRequest();
        request.setMode(paymentMode);
        request.setPaymentGateway(paymentGateway);
        request.setPaymentInfo(paymentInfo);
        request.setOfferKey(offerKey);
        request.setOfferDiscountAmount(offerDiscountAmount);
        // The amount is finalPaymentAmount as set, not worked out here. For example, a final
        // amount of 500.0 with a wallet amount of 100.0 sends amount 500.0 and walletAmount 100.0.
        request.setAmount(finalPaymentAmount);
        request.setWalletApplied(walletApplied);
        request.setWalletAmount(walletAmount);
        request.setGiftCardApplied(giftCardApplied);
        request.setGiftCardNumber(giftCardNumber);
        request.setGiftCardPin(giftCardPin);
        // The gift card amount sent is giftCardAmountUsed, as the screens set it.
        request.setGiftCardAmount(giftCardAmountUsed);
        request.setEmiTenure(emiTenure);
        // A null netBank sends a null bank code rather than failing.
        request.setBankCode(netBank != null ? netBank.getBankCode() : null);
        request.setMobileNo(mobileNo);
        request.setUpiCollectPayerName(upiCollectPayerName);
        request.setCodCharges(codCharges);
        request.setCardHash(cardHash);
        request.setSavedPayment(savedPayment);
        request.setPrevOrderId(prevOrderId);
        // The purpose string comes from the caller and is not stored on this object.
        request.setCreateOrderFor(createOrderFor);
        // With a null context, the customer email is left unset on the request.
        if (context != null) {
            // Read anew on every call, so the email saved at that moment is used.
            request.setCustomerEmail(new UserParametersSharedPreference(context).getEmailId());
        }
        return request;
    }

    public PaymentParameters getPaymentParameters() {
        return paymentParameters;
    }

    public void setPaymentParameters(PaymentParameters paymentParameters) {
        this.paymentParameters = paymentParameters;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public PaymentOffersRule getPaymentOffersRule() {
        return paymentOffersRule;
    }

    public void setPaymentOffersRule(PaymentOffersRule paymentOffersRule) {
        this.paymentOffersRule = paymentOffersRule;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    public double getOfferDiscountAmount() {
        return offerDiscountAmount;
    }

    public void setOfferDiscountAmount(double offerDiscountAmount) {
        this.offerDiscountAmount = offerDiscountAmount;
    }

    public double getFinalPaymentAmount() {
        return finalPaymentAmount;
    }

    public void setFinalPaymentAmount(double finalPaymentAmount) {
        this.finalPaymentAmount = finalPaymentAmount;
    }

    public String getFinalPayAmountText() {
        return finalPayAmountText;
    }

    public void setFinalPayAmountText(String finalPayAmountText) {
        this.finalPayAmountText = finalPayAmountText;
    }

    public boolean isWalletApplied() {
        return walletApplied;
    }

    public void setWalletApplied(boolean walletApplied) {
        this.walletApplied = walletApplied;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }

    public boolean isGiftCardApplied() {
        return giftCardApplied;
    }

    public void setGiftCardApplied(boolean giftCardApplied) {
        this.giftCardApplied = giftCardApplied;
    }

    public double getGiftCardAmountUsed() {
        return giftCardAmountUsed;
    }

    public void setGiftCardAmountUsed(double giftCardAmountUsed) {
        this.giftCardAmountUsed = giftCardAmountUsed;
    }

    public String getGiftCardNumber() {
        return giftCardNumber;
    }

    public void setGiftCardNumber(String giftCardNumber) {
        this.giftCardNumber = giftCardNumber;
    }

    public String getGiftCardPin() {
        return giftCardPin;
    }

    public void setGiftCardPin(String giftCardPin) {
        this.giftCardPin = giftCardPin;
    }

    public boolean isSavedPayment() {
        return savedPayment;
    }

    public void setSavedPayment(boolean savedPayment) {
        this.savedPayment = savedPayment;
    }

    /**
     * Same field as isSavedPayment; both getters return it.
     */
    public boolean getSavedPayment() {
        return savedPayment;
    }

    public SavedPaymentMethodsInfo getSavedPaymentMethodsInfo() {
        return savedPaymentMethodsInfo;
    }

    public void setSavedPaymentMethodsInfo(SavedPaymentMethodsInfo savedPaymentMethodsInfo) {
        this.savedPaymentMethodsInfo = savedPaymentMethodsInfo;
    }

    public NetBank getNetBank() {
        return netBank;
    }

    public void setNetBank(NetBank netBank) {
        this.netBank = netBank;
    }

    public EmiTenure getEmiTenure() {
        return emiTenure;
    }

    public void setEmiTenure(EmiTenure emiTenure) {
        this.emiTenure = emiTenure;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUpiCollectPayerName() {
        return upiCollectPayerName;
    }

    public void setUpiCollectPayerName(String upiCollectPayerName) {
        this.upiCollectPayerName = upiCollectPayerName;
    }

    public double getCodCharges() {
        return codCharges;
    }

    public void setCodCharges(double codCharges) {
        this.codCharges = codCharges;
    }

    public String getCardHash() {
        return cardHash;
    }

    public void setCardHash(String cardHash) {
        this.cardHash = cardHash;
    }

    public String getPrevOrderId() {
        return prevOrderId;
    }

    public void setPrevOrderId(String prevOrderId) {
        this.prevOrderId = prevOrderId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public Context getPaymentFragmentContext() {
        return paymentFragmentContext;
    }

    public void setPaymentFragmentContext(Context paymentFragmentContext) {
        this.paymentFragmentContext = paymentFragmentContext;
    }

    public boolean isFromHybridCodWidget() {
        return fromHybridCodWidget;
    }

    public void setFromHybridCodWidget(boolean fromHybridCodWidget) {
        this.fromHybridCodWidget = fromHybridCodWidget;
    }

    public boolean isShouldSaveCard() {
        return shouldSaveCard;
    }

    public void setShouldSaveCard(boolean shouldSaveCard) {
        this.shouldSaveCard = shouldSaveCard;
    }

    public boolean getPciEnabled() {
        return pciEnabled;
    }

    public void setPciEnabled(boolean pciEnabled) {
        this.pciEnabled = pciEnabled;
    }

    public boolean getCvvLessEligible() {
        return cvvLessEligible;
    }

    public void setCvvLessEligible(boolean cvvLessEligible) {
        this.cvvLessEligible = cvvLessEligible;
    }
}
