/*
 * Stand-in for the Cashfree PG SDK's CFDropCheckoutPayment (com.cashfree.pg:ui, served by no
 * registry here): a drop-in checkout payment of one session.
 */
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;

import java.io.Serializable;

public class CFDropCheckoutPayment implements Serializable {
    private final CFSession cfSession;

    public CFDropCheckoutPayment(CFSession cfSession) {
        this.cfSession = cfSession;
    }

    public CFSession getCfSession() { return cfSession; }
}
