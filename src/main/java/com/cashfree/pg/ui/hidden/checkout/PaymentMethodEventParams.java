package com.cashfree.pg.ui.hidden.checkout;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.utils.CFUPIApp;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;
import com.cashfree.pg.core.hidden.network.response.models.config.emi.EmiPaymentOption;

import java.util.HashMap;

/**
 * Parameters of the cfevent_payment_method_select event, like NetBankingParams: payment_mode is the
 * enum name, payment_method the chosen option's display name.
 */
public final class PaymentMethodEventParams extends HashMap {
    public PaymentMethodEventParams(CFUPIApp app) {
        put("payment_mode", PaymentMode.UPI_INTENT.name());
        put("payment_method", app.getDisplayName());
    }

    /** A wallet or pay-later option picked in the given mode. */
    public PaymentMethodEventParams(PaymentMode mode, PaymentOption option) {
        put("payment_mode", mode.name());
        put("payment_method", option.getDisplay());
    }

    /** An EMI bank picked in the EMI sheet; EMI is paid with a card of that bank. */
    public PaymentMethodEventParams(EmiPaymentOption option) {
        put("payment_mode", PaymentMode.CARD.name());
        put("payment_method", option.getEmiOption().getName());
    }
}
