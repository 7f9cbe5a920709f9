/*
 * Stand-in for the Cashfree PG SDK's CFPersistence (served by no registry here): holds the state of
 * the current transaction in memory. It starts unpaid (INITIATED) until a caller sets it.
 */
package com.cashfree.pg.core.api.persistence;

import com.cashfree.pg.core.api.state.TxnState;

public final class CFPersistence {
    private static final CFPersistence INSTANCE = new CFPersistence();

    private TxnState status = TxnState.INITIATED;

    public static CFPersistence getInstance() {
        return INSTANCE;
    }

    public synchronized void setStatus(TxnState status) {
        this.status = status;
    }

    public synchronized TxnState getStatus() {
        return status;
    }
}
