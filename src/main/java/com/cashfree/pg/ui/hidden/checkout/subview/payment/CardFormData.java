package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.content.Context;

/**
 * The fields are typed Object because R8 merged play-integrity's providers into this class.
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

    public CardFormData(Context context) {
        // copy of play-integrity internals (its Dagger component's providers), run inside the library; no caller builds it
    }
}
