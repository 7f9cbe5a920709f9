/*
 * Stand-in for the Cashfree PG SDK's NetworkStatusListener (served by no registry here): tells
 * whether the device is online.
 */
package com.cashfree.pg.network;

public interface NetworkStatusListener {
    boolean isNetworkConnected();
}
