/*
 * Holds one saved card's fields as public members with plain getters. There are no setters, so
 * fields are written directly. Three getters expose a field under another name: getHeading,
 * getDescription and getBin.
 */
package com.fsn.payments.payment;

import java.util.List;

/**
 * A saved card as SavedPaymentMethodsRepository builds it from a SavedCardDTO: heading is the
 * issuing bank, description the masked card number.
 */
public class SavedCardItem {
    /**
     * Every field is public and mutable, so any holder of the item can change what another reader
     * sees.
     */
    public String token;
    public String name;
    public String expiryMonth;
    public String expiryYear;
    public String mode;
    public String issuer;
    public String cardNumber;
    public String cardType;
    public String paymentGateway;
    public String cardBin;
    /**
     * No default, so it is null when the builder leaves it unset.
     */
    public List<String> offerKeys;
    public String cvvLessMessage;
    /**
     * A primitive, so it is false unless set.
     */
    public boolean cvvLessEligible;
    public String issuerBankIconUrl;
    public String networkTypeIconUrl;
    /**
     * Kept apart from cardNumber; nothing here derives one from the other.
     */
    public String last4;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getMode() {
        return mode;
    }

    public String getHeading() {
        return issuer;
    }

    public String getDescription() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public String getBin() {
        return cardBin;
    }

    public List<String> getOfferKeys() {
        return offerKeys;
    }

    public String getCvvLessMessage() {
        return cvvLessMessage;
    }

    public boolean isCvvLessEligible() {
        return cvvLessEligible;
    }

    public String getIssuerBankIconUrl() {
        return issuerBankIconUrl;
    }

    public String getNetworkTypeIconUrl() {
        return networkTypeIconUrl;
    }

    public String getLast4() {
        return last4;
    }
}
