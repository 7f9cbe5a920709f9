package com.cashfree.pg.ui.hidden.checkout;

import com.cashfree.pg.core.api.state.PaymentMode;

import java.util.List;

/**
 * Options of the quick checkout sheet (QuickCheckoutDialog / QuickPaymentAdapter), in display order.
 */
public final class CheckoutData {
    public final List<CheckoutPaymentOption> paymentOptions;

    public CheckoutData(List<CheckoutPaymentOption> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    /**
     * One saved or recent option. id holds the VPA for UPI_COLLECT; iconBase64 is the app icon of a
     * UPI_INTENT option, imageUrl the logo of the other modes.
     */
    public static final class CheckoutPaymentOption {
        public final PaymentMode paymentMode;
        public final String name;
        public final int code;
        public final String phoneNo;
        public final String id;
        public final String iconBase64;
        public final String imageUrl;

        public CheckoutPaymentOption(PaymentMode paymentMode, String name, int code, String phoneNo,
                                     String id, String iconBase64, String imageUrl) {
            this.paymentMode = paymentMode;
            this.name = name;
            this.code = code;
            this.phoneNo = phoneNo;
            this.id = id;
            this.iconBase64 = iconBase64;
            this.imageUrl = imageUrl;
        }
    }
}
