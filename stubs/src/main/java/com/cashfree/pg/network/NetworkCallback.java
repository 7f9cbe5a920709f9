/*
 * Stand-in for the Cashfree PG SDK's network callback (com.cashfree.pg.network, served by no
 * registry here): the stages of one NetworkTask request.
 */
package com.cashfree.pg.network;

public interface NetworkCallback {
    void onStart();

    void onResponse(byte[] bytes);

    void onError(byte[] bytes);

    void onErrorAfterRetry();

    void onNetworkNotConnected();

    void onRequestCancelled();

    void onFinish();
}
