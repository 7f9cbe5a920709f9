package com.fsn.payments.infrastructure.fontprovider;

/** The host's font resources for the payment screens' five weights. */
public interface IPaymentFontResource {
    int getFontLight();

    int getFontRegular();

    int getFontMedium();

    int getFontSemiBold();

    int getFontBold();
}
