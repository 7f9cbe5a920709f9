package com.evleno.pg_facade;

/** A new card as the user typed it; isShouldSaveCard asks the gateway to keep it. */
public final class CardDetails {
    public String cardNumber;
    public String fullName;
    public String expiryMonth;
    public String expiryYear;
    public String cvv;
    public boolean isShouldSaveCard;
}
