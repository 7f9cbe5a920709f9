/*
 * A mutable Gson bean for the create-order call: each field is written under the key in its
 * @SerializedName and has a plain getter and setter. QuickPayViewModel.createOrderRequest fills it
 * through setters. Fields that are not set keep Java defaults. With Gson's default settings, unset
 * strings are left out, while unset numbers go as 0 and unset booleans as false.
 */
package com.fsn.payments.infrastructure.api.request;

import com.fsn.payments.infrastructure.api.response.EmiTenure;
import com.google.gson.annotations.SerializedName;

/** The create-order request: the chosen payment mode and what was applied to the order. */
public class CreateOrderRequest {
    /**
     * On the express path: the card's own mode or card, upi, nb, cod, wallet or emi, or the
     * wallet-only mode when nothing else is recommended.
     */
    @SerializedName("mode")
    private String mode;
    @SerializedName("paymentGateway")
    private String paymentGateway;
    /**
     * On the express path, the UPI id of the recommended UPI option.
     */
    @SerializedName("paymentInfo")
    private String paymentInfo;
    /**
     * Rule key of the applied offer; offerDiscountAmount is that offer's discount, 0 when none is
     * set.
     */
    @SerializedName("offerKey")
    private String offerKey;
    @SerializedName("offerDiscountAmount")
    private double offerDiscountAmount;
    /**
     * What is charged: on the express path, the checkout's totalFinalAmount, or the stored order
     * amount when there is none.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("walletApplied")
    private boolean walletApplied;
    /**
     * Read with walletApplied; the express path leaves it 0 when the wallet is off.
     */
    @SerializedName("walletAmount")
    private double walletAmount;
    /**
     * The gift card fields are left at their defaults by the express path.
     */
    @SerializedName("giftCardApplied")
    private boolean giftCardApplied;
    @SerializedName("giftCardNumber")
    private String giftCardNumber;
    @SerializedName("giftCardPin")
    private String giftCardPin;
    @SerializedName("giftCardAmount")
    private double giftCardAmount;
    /**
     * Null unless set; the express EMI option sets only the mode.
     */
    @SerializedName("emiTenure")
    private EmiTenure emiTenure;
    /**
     * On the express net banking path, the same code also goes into CreateOrderAndProcessPayment's
     * net bank.
     */
    @SerializedName("bankCode")
    private String bankCode;
    @SerializedName("mobileNo")
    private String mobileNo;
    @SerializedName("upiCollectPayerName")
    private String upiCollectPayerName;
    /**
     * Only the COD option sets it; it stays 0 otherwise.
     */
    @SerializedName("codCharges")
    private double codCharges;
    /**
     * The stored card token of a recommended card.
     */
    @SerializedName("cardHash")
    private String cardHash;
    /**
     * True on every request built by the express checkout.
     */
    @SerializedName("savedPayment")
    private boolean savedPayment;
    @SerializedName("prevOrderId")
    private String prevOrderId;
    @SerializedName("createOrderFor")
    private String createOrderFor;
    @SerializedName("customerEmail")
    private String customerEmail;
    @SerializedName("enableNewCart")
    private String enableNewCart;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public double getGiftCardAmount() {
        return giftCardAmount;
    }

    public void setGiftCardAmount(double giftCardAmount) {
        this.giftCardAmount = giftCardAmount;
    }

    public EmiTenure getEmiTenure() {
        return emiTenure;
    }

    public void setEmiTenure(EmiTenure emiTenure) {
        this.emiTenure = emiTenure;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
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

    public boolean getSavedPayment() {
        return savedPayment;
    }

    public void setSavedPayment(boolean savedPayment) {
        this.savedPayment = savedPayment;
    }

    public String getPrevOrderId() {
        return prevOrderId;
    }

    public void setPrevOrderId(String prevOrderId) {
        this.prevOrderId = prevOrderId;
    }

    public String getCreateOrderFor() {
        return createOrderFor;
    }

    public void setCreateOrderFor(String createOrderFor) {
        this.createOrderFor = createOrderFor;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getEnableNewCart() {
        return enableNewCart;
    }

    public void setEnableNewCart(String enableNewCart) {
        this.enableNewCart = enableNewCart;
    }

    /**
     * Includes only mode, paymentGateway, amount, savedPayment and prevOrderId; the card hash,
     * payment info, gift card details and other fields do not appear.
     */
    @Override
    public String toString() {
        return "CreateOrderRequest{mode=" + mode + ", paymentGateway=" + paymentGateway + ", amount=" + amount
                + ", savedPayment=" + savedPayment + ", prevOrderId=" + prevOrderId + "}";
    }
}
