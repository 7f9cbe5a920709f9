package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.content.Context;

import com.google.android.play.integrity.internal.z;

/**
 * The fields are typed Object because the Context constructor stores non-String values in them.
 * PaymentClickListener casts them to String, so only the no-arg form may reach the pay click.
 */
public final class CardFormData {
    public Object holderName;
    public Object cardNumber;
    public Object expiryMonth;
    public Object expiryYear;
    public Object cvv;

    // All fields start empty.
    public CardFormData() {
        holderName = "";
        cardNumber = "";
        expiryMonth = "";
        expiryYear = "";
        cvv = "";
    }

    // Links the integrity providers, kept in the same fields.
    public CardFormData(Context context) {
        // holderName points back at this instance, not at a name.
        holderName = this;
        cardNumber = new com.google.android.play.integrity.internal.d(context);
        // Order matters. The month value is built from q.a, the year combines cardNumber's value
        // with the month, and cvv builds on the year.
        com.google.android.play.core.integrity.r defaultProvider = com.google.android.play.core.integrity.q.a;
        com.google.android.play.integrity.internal.e monthProvider = defaultProvider;
        Object uninitialized = z.c;
        // Each value is wrapped in a new z unless it already is one, so nothing is wrapped twice.
        if (!(monthProvider instanceof z)) {
            monthProvider = new z(defaultProvider);
        }
        expiryMonth = monthProvider;
        com.google.android.play.integrity.internal.e contextProvider =
                (com.google.android.play.integrity.internal.e) cardNumber;
        com.google.android.play.core.integrity.x combined =
                new com.google.android.play.core.integrity.x(contextProvider, monthProvider);
        com.google.android.play.integrity.internal.e yearProvider = combined;
        if (!(yearProvider instanceof z)) {
            yearProvider = new z(combined);
        }
        expiryYear = yearProvider;
        com.google.android.play.core.integrity.p cvvSource =
                new com.google.android.play.core.integrity.p(yearProvider);
        Object cvvProvider = cvvSource;
        cvv = !(cvvProvider instanceof z) ? new z(cvvSource) : cvvProvider;
    }
}
