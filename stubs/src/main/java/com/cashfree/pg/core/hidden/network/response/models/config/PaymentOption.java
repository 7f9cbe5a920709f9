/*
 * Stand-in for the Cashfree PG SDK's PaymentOption (com.cashfree.pg:core, served by no registry here):
 * one bank/wallet/pay-later option of the order's config - its code, display name and logo nick.
 */
package com.cashfree.pg.core.hidden.network.response.models.config;

import java.io.Serializable;

public class PaymentOption implements Serializable {
    private final int code;
    private final String display;
    private final String nick;

    public PaymentOption(int code, String display, String nick) {
        this.code = code;
        this.display = display;
        this.nick = nick;
    }

    public int getCode() { return code; }

    public String getDisplay() { return display; }

    public String getNick() { return nick; }

    /** The display name as shown in the option grid: trimmed, inner runs of spaces collapsed. */
    public String getSanitizedName() {
        return display == null ? "" : display.trim().replaceAll("\\s+", " ");
    }
}
