/*
 * Stand-in for the Cashfree PG SDK's TxnState (served by no registry here): the state of the
 * current transaction.
 */
package com.cashfree.pg.core.api.state;

public enum TxnState {
    INITIATED, PENDING, SUCCESS, FAILED
}
