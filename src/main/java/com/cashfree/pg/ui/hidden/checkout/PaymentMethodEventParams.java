package com.cashfree.pg.ui.hidden.checkout;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.utils.CFUPIApp;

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
}
