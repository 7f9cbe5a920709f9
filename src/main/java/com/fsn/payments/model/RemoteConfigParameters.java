/*
 * A plain holder of flags and payloads: the host fills it through the setters, and the payment
 * code reads them back, with no parsing or checking here. The primitive booleans read as false
 * until set, while the Boolean fields stay null, so null means the value was never given. Apart
 * from the setters, only resetConfigs changes state. It touches just the two communication fields
 * and leaves every other value in place for the next session.
 */
package com.fsn.payments.model;

import org.json.JSONObject;

/** The host's remote config values that the payment screens read, set before the SDK opens. */
public class RemoteConfigParameters {
    private ZestMoneyRemoteData zestMoneyRemoteData;
    private CardsRemoteData cardsRemoteData;
    private boolean nativeOtpEnabled;
    /**
     * Held as the raw JSON object; nothing here reads its keys.
     */
    private JSONObject paymentReshuffle;
    private PaymentRetryConfigData paymentRetryConfigData;
    private BnplRemoteData bnplRemoteData;
    private boolean upiIdVerificationEnabled;
    private boolean paymentOfferRevampBottomPositionEnabled;
    /**
     * Starts as an empty string, not null, so it can be read without a null check until someone
     * sets null.
     */
    private String paymentOfferRevampAlertMessage = "";
    private boolean mixpanelEnabled;
    private boolean paymentBackFrictionEnabled;
    /**
     * Null until the host sets charge data.
     */
    private CODChargesData codChargesData;
    private boolean hidePaymentSubHeading;
    private boolean hybridCodEnabled;
    /**
     * The Boolean wrappers from here to expressCheckoutUiRevampEnabled can be null. Unboxing a
     * null one into a boolean throws NullPointerException, so readers must check for null first.
     */
    private Boolean newPriceDetailRewardSection;
    private Boolean cvvLessPaymentRemoteData;
    private Boolean expressCheckoutEnabled;
    private Boolean expressCheckoutUiRevampEnabled;
    /**
     * The message is kept both as text and as parsed JSON, in separate fields; setting one does
     * not update the other.
     */
    private String messageCommunication;
    private JSONObject messageCommunicationJson;

    public ZestMoneyRemoteData getZestMoneyRemoteData() {
        return zestMoneyRemoteData;
    }

    public void setZestMoneyRemoteData(ZestMoneyRemoteData zestMoneyRemoteData) {
        this.zestMoneyRemoteData = zestMoneyRemoteData;
    }

    public CardsRemoteData getCardsRemoteData() {
        return cardsRemoteData;
    }

    public void setCardsRemoteData(CardsRemoteData cardsRemoteData) {
        this.cardsRemoteData = cardsRemoteData;
    }

    public boolean isNativeOtpEnabled() {
        return nativeOtpEnabled;
    }

    public void setNativeOtpEnabled(boolean nativeOtpEnabled) {
        this.nativeOtpEnabled = nativeOtpEnabled;
    }

    /**
     * Returns the same object that was set, so a change one reader makes to it is seen by every
     * later reader.
     */
    public JSONObject getPaymentReshuffle() {
        return paymentReshuffle;
    }

    public void setPaymentReshuffle(JSONObject paymentReshuffle) {
        this.paymentReshuffle = paymentReshuffle;
    }

    public PaymentRetryConfigData getPaymentRetryConfigData() {
        return paymentRetryConfigData;
    }

    public void setPaymentRetryConfigData(PaymentRetryConfigData paymentRetryConfigData) {
        this.paymentRetryConfigData = paymentRetryConfigData;
    }

    public BnplRemoteData getBnplRemoteData() {
        return bnplRemoteData;
    }

    public void setBnplRemoteData(BnplRemoteData bnplRemoteData) {
        this.bnplRemoteData = bnplRemoteData;
    }

    public boolean isUpiIdVerificationEnabled() {
        return upiIdVerificationEnabled;
    }

    public void setUpiIdVerificationEnabled(boolean upiIdVerificationEnabled) {
        this.upiIdVerificationEnabled = upiIdVerificationEnabled;
    }

    public boolean isPaymentOfferRevampBottomPositionEnabled() {
        return paymentOfferRevampBottomPositionEnabled;
    }

    public void setPaymentOfferRevampBottomPositionEnabled(boolean paymentOfferRevampBottomPositionEnabled) {
        this.paymentOfferRevampBottomPositionEnabled = paymentOfferRevampBottomPositionEnabled;
    }

    public String getPaymentOfferRevampAlertMessage() {
        return paymentOfferRevampAlertMessage;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setPaymentOfferRevampAlertMessage(String paymentOfferRevampAlertMessage) {
        this.paymentOfferRevampAlertMessage = paymentOfferRevampAlertMessage;
    }

    public boolean isMixpanelEnabled() {
        return mixpanelEnabled;
    }

    public void setMixpanelEnabled(boolean mixpanelEnabled) {
        this.mixpanelEnabled = mixpanelEnabled;
    }

    public boolean isPaymentBackFrictionEnabled() {
        return paymentBackFrictionEnabled;
    }

    public void setPaymentBackFrictionEnabled(boolean paymentBackFrictionEnabled) {
        this.paymentBackFrictionEnabled = paymentBackFrictionEnabled;
    }

    public CODChargesData getCodChargesData() {
        return codChargesData;
    }

    public void setCodChargesData(CODChargesData codChargesData) {
        this.codChargesData = codChargesData;
    }

    /**
     * Named with get rather than is, unlike the other primitive booleans.
     */
    public boolean getHidePaymentSubHeading() {
        return hidePaymentSubHeading;
    }

    public void setHidePaymentSubHeading(boolean hidePaymentSubHeading) {
        this.hidePaymentSubHeading = hidePaymentSubHeading;
    }

    public boolean isHybridCodEnabled() {
        return hybridCodEnabled;
    }

    public void setHybridCodEnabled(boolean hybridCodEnabled) {
        this.hybridCodEnabled = hybridCodEnabled;
    }

    public Boolean getNewPriceDetailRewardSection() {
        return newPriceDetailRewardSection;
    }

    public void setNewPriceDetailRewardSection(Boolean newPriceDetailRewardSection) {
        this.newPriceDetailRewardSection = newPriceDetailRewardSection;
    }

    public Boolean getCvvLessPaymentRemoteData() {
        return cvvLessPaymentRemoteData;
    }

    public void setCvvLessPaymentRemoteData(Boolean cvvLessPaymentRemoteData) {
        this.cvvLessPaymentRemoteData = cvvLessPaymentRemoteData;
    }

    /**
     * Returns null, not false, when the host never set it.
     */
    public Boolean getExpressCheckoutEnabled() {
        return expressCheckoutEnabled;
    }

    public void setExpressCheckoutEnabled(Boolean expressCheckoutEnabled) {
        this.expressCheckoutEnabled = expressCheckoutEnabled;
    }

    public Boolean getExpressCheckoutUiRevampEnabled() {
        return expressCheckoutUiRevampEnabled;
    }

    public void setExpressCheckoutUiRevampEnabled(Boolean expressCheckoutUiRevampEnabled) {
        this.expressCheckoutUiRevampEnabled = expressCheckoutUiRevampEnabled;
    }

    public String getMessageCommunication() {
        return messageCommunication;
    }

    public void setMessageCommunication(String messageCommunication) {
        this.messageCommunication = messageCommunication;
    }

    public JSONObject getMessageCommunicationJson() {
        return messageCommunicationJson;
    }

    public void setMessageCommunicationJson(JSONObject messageCommunicationJson) {
        this.messageCommunicationJson = messageCommunicationJson;
    }

    /** Clears the communication messages, which each payment session sets anew. */
    public void resetConfigs() {
        // Both forms are cleared together, so neither the text nor the JSON of the last session
        // survives a reset.
        messageCommunication = null;
        messageCommunicationJson = null;
    }
}
