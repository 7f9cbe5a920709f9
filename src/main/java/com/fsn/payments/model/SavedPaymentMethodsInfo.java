/*
 * A mutable bean for one saved payment method, filled through its setters and read back by the
 * screen that lists saved methods; it computes nothing itself. Its fields cover every kind of
 * saved method at once, so an item has only the fields of its own kind set, and the rest stay
 * null, 0 or false. clone gives a copy whose offer keys can change on their own, while every other
 * reference stays shared with the original.
 */
package com.fsn.payments.model;

import com.fsn.payments.enums.PaymentMethods;
import com.fsn.payments.infrastructure.api.response.getinfoforpaymentcreation.PaymentAlert;
import com.fsn.payments.infrastructure.api.response.paymentoffers.PaymentOffersRule;

import java.util.List;

/**
 * One saved payment method shown on the saved payments screen: a card, VPA, bank or wallet, with
 * the offer and alert that apply to it.
 */
public class SavedPaymentMethodsInfo implements Cloneable {
    private String paymentModeHeading;
    private String paymentDesc;
    private String paymentMode;
    private String paymentGateWay;
    private String vpaPackageName;
    /**
     * iconIntentUrl and upiIconUrl are separate fields; neither falls back to the other here.
     */
    private String iconIntentUrl;
    private String upiIconUrl;
    private String appTitle;
    private String appWarning;
    private boolean savedVPA;
    /**
     * Held by reference: the setter keeps the caller's list and the getter hands that same list
     * out, so only a clone gets a list of its own.
     */
    private List<String> offerKeys;
    /**
     * Reads as 0 until set, the same as the first position.
     */
    private int methodIndex;
    private PaymentMethods paymentMethod;
    private PaymentOffersRule paymentOffersRule;
    private PaymentAlert paymentAlert;
    /**
     * The card fields from cardType to last4 are plain strings, stored as given, with no format
     * checks here.
     */
    private String cardType;
    private String token;
    private String expiryMonth;
    private String expiryYear;
    private String name;
    private String binNO;
    private String last4;
    /**
     * False until set, so an item counts as the last used method only when it is marked so.
     */
    private boolean lastUsedPaymentMethod;
    /**
     * The eligibility flag and cvvLessMessage are set apart, so a message may be present while the
     * flag is false, and the other way round.
     */
    private boolean cvvLessEligible;
    private String cvvLessMessage;
    private String issueBankIconUrl;
    private String networkTypeIconUrl;
    private String bankCode;
    /**
     * A plain double with 0.0 as its default, so an unset balance cannot be told apart from a
     * balance of zero.
     */
    private double payTmBal;
    /**
     * Each phone number has its own field; setting one leaves the others null.
     */
    private String paytmPhone;
    private String simplPhone;
    private String zestPhone;

    public String getPaymentModeHeading() {
        return paymentModeHeading;
    }

    public void setPaymentModeHeading(String paymentModeHeading) {
        this.paymentModeHeading = paymentModeHeading;
    }

    public String getPaymentDesc() {
        return paymentDesc;
    }

    public void setPaymentDesc(String paymentDesc) {
        this.paymentDesc = paymentDesc;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentGateWay() {
        return paymentGateWay;
    }

    public void setPaymentGateWay(String paymentGateWay) {
        this.paymentGateWay = paymentGateWay;
    }

    public String getVpaPackageName() {
        return vpaPackageName;
    }

    public void setVpaPackageName(String vpaPackageName) {
        this.vpaPackageName = vpaPackageName;
    }

    public String getIconIntentUrl() {
        return iconIntentUrl;
    }

    public void setIconIntentUrl(String iconIntentUrl) {
        this.iconIntentUrl = iconIntentUrl;
    }

    public String getUpiIconUrl() {
        return upiIconUrl;
    }

    public void setUpiIconUrl(String upiIconUrl) {
        this.upiIconUrl = upiIconUrl;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppWarning() {
        return appWarning;
    }

    public void setAppWarning(String appWarning) {
        this.appWarning = appWarning;
    }

    public boolean isSavedVPA() {
        return savedVPA;
    }

    public void setSavedVPA(boolean savedVPA) {
        this.savedVPA = savedVPA;
    }

    public List<String> getOfferKeys() {
        return offerKeys;
    }

    public void setOfferKeys(List<String> offerKeys) {
        this.offerKeys = offerKeys;
    }

    public int getMethodIndex() {
        return methodIndex;
    }

    public void setMethodIndex(int methodIndex) {
        this.methodIndex = methodIndex;
    }

    public PaymentMethods getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(PaymentMethods paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentOffersRule getPaymentOffersRule() {
        return paymentOffersRule;
    }

    public void setPaymentOffersRule(PaymentOffersRule paymentOffersRule) {
        this.paymentOffersRule = paymentOffersRule;
    }

    public PaymentAlert getPaymentAlert() {
        return paymentAlert;
    }

    public void setPaymentAlert(PaymentAlert paymentAlert) {
        this.paymentAlert = paymentAlert;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBinNO() {
        return binNO;
    }

    public void setBinNO(String binNO) {
        this.binNO = binNO;
    }

    public String getLast4() {
        return last4;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public boolean isLastUsedPaymentMethod() {
        return lastUsedPaymentMethod;
    }

    public void setLastUsedPaymentMethod(boolean lastUsedPaymentMethod) {
        this.lastUsedPaymentMethod = lastUsedPaymentMethod;
    }

    public boolean isCvvLessEligible() {
        return cvvLessEligible;
    }

    public void setCvvLessEligible(boolean cvvLessEligible) {
        this.cvvLessEligible = cvvLessEligible;
    }

    public String getCvvLessMessage() {
        return cvvLessMessage;
    }

    public void setCvvLessMessage(String cvvLessMessage) {
        this.cvvLessMessage = cvvLessMessage;
    }

    public String getIssueBankIconUrl() {
        return issueBankIconUrl;
    }

    public void setIssueBankIconUrl(String issueBankIconUrl) {
        this.issueBankIconUrl = issueBankIconUrl;
    }

    public String getNetworkTypeIconUrl() {
        return networkTypeIconUrl;
    }

    public void setNetworkTypeIconUrl(String networkTypeIconUrl) {
        this.networkTypeIconUrl = networkTypeIconUrl;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public double getPayTmBal() {
        return payTmBal;
    }

    public void setPayTmBal(double payTmBal) {
        this.payTmBal = payTmBal;
    }

    public String getPaytmPhone() {
        return paytmPhone;
    }

    public void setPaytmPhone(String paytmPhone) {
        this.paytmPhone = paytmPhone;
    }

    public String getSimplPhone() {
        return simplPhone;
    }

    public void setSimplPhone(String simplPhone) {
        this.simplPhone = simplPhone;
    }

    public String getZestPhone() {
        return zestPhone;
    }

    public void setZestPhone(String zestPhone) {
        this.zestPhone = zestPhone;
    }

    /** A copy whose offer keys are its own list, so clearing them leaves this one intact. */
    @Override
    public SavedPaymentMethodsInfo clone() {
        try {
            // Object.clone makes a shallow copy, field by field. The strings, the enum,
            // paymentOffersRule and paymentAlert are the same objects in both, so a change made to
            // the rule or the alert through the copy also changes the original's.
            SavedPaymentMethodsInfo copy = (SavedPaymentMethodsInfo) super.clone();
            // A null list stays null in the copy. Otherwise the copy gets a new ArrayList with the
            // same keys in the same order.
            if (offerKeys != null) {
                copy.offerKeys = new java.util.ArrayList<>(offerKeys);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw and this branch is
            // never reached. Wrapping the checked exception lets clone declare no throws clause.
            throw new AssertionError(e);
        }
    }
}
