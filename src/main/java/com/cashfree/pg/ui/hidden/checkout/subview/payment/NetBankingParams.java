/*
 * A map of exactly two analytics entries for a net-banking choice: the fixed mode name and the
 * chosen option's display text.
 */
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption;

import java.util.HashMap;

public final class NetBankingParams extends HashMap {
    public NetBankingParams(PaymentOption bankOption) {
        put("payment_mode", PaymentMode.NET_BANKING.name());
        put("payment_method", bankOption.getDisplay());
    }
}
