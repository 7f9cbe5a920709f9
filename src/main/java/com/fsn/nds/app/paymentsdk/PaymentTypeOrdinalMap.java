/*
 * Maps PaymentType ordinals to small case numbers for switch statements: Cart gets 1,
 * PurchaseGiftCard 2 and the wallet-loading type 3, while any other constant stays 0.
 */
package com.fsn.nds.app.paymentsdk;

import com.fsn.payments.enums.PaymentType;

public abstract class PaymentTypeOrdinalMap {
    public static final int[] $SwitchMap$com$fsn$payments$enums$PaymentType = new int[PaymentType.values().length];

    static {
        // NoSuchFieldError is ignored, so a constant absent at runtime just leaves its slot at 0.
        try {
            $SwitchMap$com$fsn$payments$enums$PaymentType[PaymentType.Cart.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$payments$enums$PaymentType[PaymentType.PurchaseGiftCard.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fsn$payments$enums$PaymentType[PaymentType.LoadNykaaWallet.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
